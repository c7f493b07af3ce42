/*
 * Maps an order id to its Reservation from the shared StopDataHolder; OrderPlanner.loadTexts
 * starts its id-to-text chain with it.
 */
package app.core;

import app.core.Func1;

class OrderLoader2 implements Func1 {
    final OrderPlanner owner;

    OrderLoader2(OrderPlanner orderPlanner) {
        owner = orderPlanner;
    }

    public Reservation loadOrder(Long t)
    {
        return StopDataHolder.INSTANCE.findStopOrder(t);
    }
    @Override
    public Object call(Object value)
    {
        return loadOrder((Long) value);
    }
}
