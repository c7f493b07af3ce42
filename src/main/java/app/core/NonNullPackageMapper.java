/*
 * Filter predicate for loadSubStatuses that drops ids whose package lookup returned null, so only
 * found packages reach the list.
 */
package app.core;

class NonNullPackageMapper implements Func1 {
    final PackageInfoProvider owner;

    NonNullPackageMapper(PackageInfoProvider owner) {
        this.owner = owner;
    }

    @Override
    public Object call(Object o) {
        return isPresent((Reservation) o);
    }

    public Boolean isPresent( Reservation pkg) {
        return pkg != null;
    }
}
