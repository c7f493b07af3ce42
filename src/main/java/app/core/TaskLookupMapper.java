/*
 * Map step of OrderStatusSource.loadSubStatuses that looks up each task id's reservation in the
 * store's chain table, the same lookup AssignmentLookup performs.
 */
package app.core;

class TaskLookupMapper implements Func1 {
    final OrderStatusSource owner;

    TaskLookupMapper(OrderStatusSource owner) {
        this.owner = owner;
    }

    @Override
    public Object call(Object value) {
        return this.lookupTask((Long)value);
    }

    public Reservation lookupTask(Long id) {
        return StoreHolder2.Instance.getStore().getChainTable().getOrderStatus(id);
    }
}
