/*
 * Callable that loads one entity record for OrderContainerService.observeRecord: calling it
 * submits an EntityDetailTask built from this loader to the service's store and returns that
 * submission's VehicleStatus.
 */
package app.core;

import java.util.concurrent.Callable;

class ContainerLoader2 implements Callable<VehicleStatus> {
    final OrderContainerService owner;
    final long orderId;

    ContainerLoader2(OrderContainerService owner, long orderId) {
        this.owner = owner;
        this.orderId = orderId;
    }

    @Override
    public VehicleStatus call() {
        return loadContainer();
    }

    public VehicleStatus loadContainer() {
        return owner.cache.submit(new EntityDetailTask(this));
    }
}
