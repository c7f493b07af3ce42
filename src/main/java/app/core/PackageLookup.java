/*
 * Maps each package id to its Subscription3 through the load counter of StoreHolder2's store; in
 * loadStatuses, NonNullPackageFilter later drops a null result.
 */
package app.core;

class PackageLookup implements Func1 {

    final PackageSource source;

    PackageLookup(PackageSource source) {
        this.source = source;
    }

    @Override
    public Object call(Object o) {
        return lookupPackage((Long) o);
    }

    public Subscription3 lookupPackage(Long id) {
        return StoreHolder2.Instance.getStore().getLoadCounter().loadPackageStatus(id.longValue());
    }

}
