/*
 * Filter predicate for a PackageSource stream that passes a Subscription3 only when it is not
 * null.
 */
package app.core;

class NonNullFilter4 implements Func1 {
    final PackageSource owner;

    NonNullFilter4(PackageSource owner) {
        this.owner = owner;
    }

    @Override
    public Object call(Object value) {
        return this.isPresent((Subscription3)value);
    }

    public Boolean isPresent(Subscription3 subscription) {
        return subscription != null;
    }
}
