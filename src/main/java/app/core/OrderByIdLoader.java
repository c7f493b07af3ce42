/*
 * Maps an order id to its Reservation, looked up in the shared StopDataHolder;
 * OrderPlanner.loadDetails starts its id-to-revision chain with it.
 */
package app.core;

import app.core.Func1;

class OrderByIdLoader implements Func1 {
    final OrderPlanner owner;

    OrderByIdLoader(OrderPlanner orderPlanner) {
        owner = orderPlanner;
    }

    public Reservation loadOrderById(Long t)
    {
        return StopDataHolder.INSTANCE.findStopOrder(t);
    }
    @Override
    public Object call(Object value)
    {
        return loadOrderById((Long) value);
    }
}
