/*
 * Filter predicate for OrderStatusSource.loadStatuses that passes only the reservations the store
 * lookup actually found.
 */
package app.core;

class AssignmentNonNullFilter implements Func1 {
    final OrderStatusSource owner;

    AssignmentNonNullFilter(OrderStatusSource owner) {
        this.owner = owner;
    }

    @Override
    public Object call(Object value) {
        return this.isPresent((Reservation)value);
    }

    public Boolean isPresent(Reservation reservation) {
        return reservation != null;
    }
}
