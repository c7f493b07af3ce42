/*
 * Filter predicate for ListChildrenTask that keeps non-null reservations before their infant count
 * is set to 0.
 */
package app.core;

class IsPresentFunction4 implements Func1 {

    final ListChildrenTask owner;

    IsPresentFunction4(ListChildrenTask owner) {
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
