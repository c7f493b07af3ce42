/*
 * Work that RouteFetchFunction runs inside session.execute. It reads the stop with the parent's
 * order id and computes that stop's route result.
 */
package app.core;

import java.util.concurrent.Callable;

class RouteFetchCall2 implements Callable {
    final RouteFetchFunction parent;

    RouteFetchCall2(RouteFetchFunction function) {
        parent = function;
    }

    @Override
    public Object call() {
        return fetch();
    }

    public OrderResult fetch() {
        Stop stop = parent.manager.orders.getStop(parent.orderId.longValue());
        return parent.manager.computeRoute(stop);
    }
}
