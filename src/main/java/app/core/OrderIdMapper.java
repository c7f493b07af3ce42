/*
 * Raw map function for applyFields: casts each value to Long and loads that order with
 * StopDataHolder.findStopOrder.
 */
package app.core;

class OrderIdMapper implements Func1 {

    final OrderBatchSourceImpl parent;

    OrderIdMapper(OrderBatchSourceImpl parent) {
        this.parent = parent;
    }

    @Override
    public Object call(Object o) {
        return loadOrder(((Long) o));
    }

    public Reservation loadOrder(Long id) {
        return StopDataHolder.INSTANCE.findStopOrder(id);
    }
}
