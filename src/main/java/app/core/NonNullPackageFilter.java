/*
 * Filter predicate for package loading: each item is cast to Subscription3 and passes only when
 * non-null, dropping lookups that returned null.
 */
package app.core;

class NonNullPackageFilter implements Func1 {

    final PackageSource source;

    NonNullPackageFilter(PackageSource source) {
        this.source = source;
    }

    @Override
    public Object call(Object o) {
        return isPresent((Subscription3) o);
    }

    public Boolean isPresent(Subscription3 packages) {
        return packages != null;
    }

}
