/*
 * Maps each task id to the reservation stored for it in the store's chain table. It is the map
 * step of OrderStatusSource.loadStatuses.
 */
package app.core;

class AssignmentLookup implements Func1 {
    final OrderStatusSource owner;

    AssignmentLookup(OrderStatusSource owner) {
        this.owner = owner;
    }

    @Override
    public Object call(Object value) {
        // A value that is not a Long fails here with ClassCastException.
        return this.lookupAssignment((Long)value);
    }

    /**
     * A null store result is dropped by AssignmentNonNullFilter.
     */
    public Reservation lookupAssignment(Long id) {
        return StoreHolder2.Instance.getStore().getChainTable().getOrderStatus(id);
    }
}
