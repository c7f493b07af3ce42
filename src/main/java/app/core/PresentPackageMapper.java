/*
 * Filter predicate in loadStatuses that keeps only ids whose lookup returned a package.
 */
package app.core;

class PresentPackageMapper implements Func1<Reservation, Boolean> {
    final PackageInfoProvider owner;

    PresentPackageMapper(PackageInfoProvider owner) {
        this.owner = owner;
    }

    @Override
    public Boolean call(Reservation o) {
        return o != null;
    }
}
