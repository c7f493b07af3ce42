/*
 * Maps a package id to the package status Subscription3 read from the store's load counter, for a
 * PackageSource stream.
 */
package app.core;

class TaskLookup2 implements Func1 {
    final PackageSource owner;

    TaskLookup2(PackageSource owner) {
        this.owner = owner;
    }

    @Override
    public Object call(Object value) {
        return this.findTask((Long)value);
    }

    public Subscription3 findTask(Long id) {
        return StoreHolder2.Instance.getStore().getLoadCounter().loadPackageStatus(id.longValue());
    }
}
