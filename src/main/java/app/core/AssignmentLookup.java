package app.core;

class AssignmentLookup implements Func1 {
    final OrderStatusSource owner;

    AssignmentLookup(OrderStatusSource owner) {
        this.owner = owner;
    }

    @Override
    public Object call(Object value) {
        return this.lookupAssignment((Long)value);
    }

    /**
     * The store result is cast to Reservation; a null result is dropped by
     * AssignmentNonNullFilter.
     */
    public Reservation lookupAssignment(Long id) {
        return (Reservation)StoreHolder2.Instance.getStore().getChainTable().getOrderStatus(id);
    }
}
