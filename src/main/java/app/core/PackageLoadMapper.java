/*
 * flatMap function for fetchPackages: turns each package id into the status stream that
 * observeStatusById returns for it.
 */
package app.core;

class PackageLoadMapper implements Func1 {

    final AbstractPackageProcessor parent;

    PackageLoadMapper(AbstractPackageProcessor parent) {
        this.parent = parent;
    }

    @Override
    public Object call(Object o) {
        return loadPackages(((Long) o));
    }

    public Observable<? extends SyncCursor> loadPackages(Long id) {
        return parent.packageRepo.observeStatusById(id);
    }
}
