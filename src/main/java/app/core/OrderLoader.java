/*
 * Looks up an order status by its Long id through the route store of the given BaseRouteRepo.
 */
package app.core;

import app.core.Func1;

class OrderLoader implements Func1 {

    final BaseRouteRepo context;

    OrderLoader(final BaseRouteRepo repo) {
        super();
        this.context = repo;
    }

    @Override
    public Object call(final Object value) {
        return loadOrder((Long) value);
    }

    public Reservation loadOrder(final Long warehouseOrderStatusId) {
        return this.context.routeStore.getOrderStatus(warehouseOrderStatusId);
    }
}
