/*
 * Filter predicate for SyncPagesTask that keeps non-null reservations, so media items without an
 * order status are not saved.
 */
package app.core;

class IsPresentFunction3 implements Func1 {

    final SyncPagesTask owner;

    IsPresentFunction3(SyncPagesTask owner) {
        this.owner = owner;
    }

    @Override
    public Object call(Object param) {
        return isPresent((Reservation) param);
    }

    public Boolean isPresent(Reservation booking) {
        return booking != null;
    }
}
