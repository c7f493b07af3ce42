/*
 * Callable that loads the stop for the request's route id, computes its alternate order result
 * through the route manager and returns it.
 */
package app.core;

import java.util.concurrent.Callable;

class OrderLoadTask implements Callable {
    final ResultTask request;

    OrderLoadTask(ResultTask request) {
        this.request = request;
    }

    @Override
    public Object call() {
        return loadOrder();
    }

    public OrderResult loadOrder() {
        Stop stop = request.routeManager.orders.getStop(request.routeId.longValue());
        OrderResult result = request.routeManager.computeRouteAlt(stop);
        // Errors go to the error sink only when the result has some.
        if (!result.getErrors().isEmpty()) {
            AppConfigProvider.Instance.getComponents().getErrorSink().publish(result.getErrors());
        }
        return result;
    }
}
