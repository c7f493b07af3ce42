/*
 * Callable that cancels one order. It loads the reservation for the order's row id and, unless
 * exactly one active order exists, runs OrderCancelTask in the store and returns that task's
 * outcome.
 */
package app.core;

import java.util.concurrent.Callable;

class CancelRequestTask implements Callable<OrderCancellationService.CancelOutcome> {
    final OrderCancellationService service;
    final MediaItem order;

    CancelRequestTask(OrderCancellationService orderCancellationService, MediaItem order) {
        this.service = orderCancellationService;
        this.order = order;
    }

    @Override
    public OrderCancellationService.CancelOutcome call() {
        return cancel();
    }

    public OrderCancellationService.CancelOutcome cancel() {
        OrderCancellationService.log.debug("Cancellation of Order {}/{} requested.", this.order.getRowId(), this.order.getPath());
        Reservation findOrder = this.service.orderDao.getOrderStatus(this.order.getRowId());
        // When exactly one is active, nothing is changed and a mode 0 outcome carrying the order
        // is returned.
        if (!this.service.hasOneActiveOrder()) {
            return this.service.dataStore.submit(new OrderCancelTask(this, findOrder));
        }
        OrderCancellationService.log.debug("Cancellation of Order {}/{} will cause cancellation of Stop.", Long.valueOf(findOrder.getCreatedAt()), findOrder.getLocale());
        // CancelOutcome is an inner class, so it has to be created through the service instance.
        OrderCancellationService.CancelOutcome outcome = this.service.new CancelOutcome();
        outcome.mode = 0;
        outcome.order = this.order;
        return outcome;
    }
}
