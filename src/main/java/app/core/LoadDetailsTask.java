/*
 * Callable that loads one stop's data in four itemQueries lookups, all keyed by the same id, and
 * packs them into a StopBundle. getOrderDetails wraps it so the lookups run when the observable is
 * subscribed.
 */
package app.core;

import java.util.concurrent.Callable;

class LoadDetailsTask implements Callable<StopBundle> {

    final OrderServiceImpl service;

    final long orderId;

    LoadDetailsTask(OrderServiceImpl service, long orderId) {
        this.service = service;
        this.orderId = orderId;
    }

    @Override
    public StopBundle call() {
        return load();
    }

    public StopBundle load() {
        Stop item = service.itemQueries.getStop(orderId);
        OptionalRecord stopInfo = service.itemQueries.getStatusForStop(orderId);
        // The full set of stop features is fetched and then this stop's entry is picked out by id.
        FeatureFlags addressDetails = service.itemQueries.getStopFeatures().get(orderId);
        Quota quota = service.itemQueries.getOrderStatus(orderId);
        return new StopBundle()
                .setStop(item)
                .setStopInfo(stopInfo)
                .setAddress(addressDetails)
                .setRoute(quota);
    }
}
