/*
 * Loads one order on the worker that executes it and reports it through a ProcessCallback. It
 * calls onFailed when the order no longer exists. Otherwise it calls onFound with an OrderResult
 * combining the order's row id with the account and shipment ids of its stop.
 */
package app.core;

class OrderProcessTask2 implements Runnable {
    final OrderProcessor service;
    final long orderId;
    final OrderProcessor.ProcessCallback callback;

    OrderProcessTask2(OrderProcessor service, long orderId, OrderProcessor.ProcessCallback callback) {
        this.service = service;
        this.orderId = orderId;
        this.callback = callback;
    }

    @Override
    public void run() {
        MediaItem order = service.orders.getOrder(orderId);
        // The order is fetched again by id here, so one removed after the barcode scan takes this
        // branch.
        if (order == null) {
            OrderProcessor.logger.debug("Order {} doesn't exist anymore!", orderId);
            callback.onFailed();
        } else {
            Stop stop = service.containers.getStop(order.getTimestamp());
            Reservation reservation = service.orders.getOrderStatus(order.getRowId());
            // The order counts as processing only when the reservation's getInfantCount is exactly
            // 1; 0, 2 or any other value gives false.
            boolean processing = (reservation.getInfantCount() == 1);
            OrderProcessor.OrderResult result = new OrderProcessor.OrderResult().setOrderId(order.getRowId())
                    .setAccountId(stop.getAccountId())
                    .setShipmentId(stop.getShipmentId())
                    .setProcessing(processing);
            callback.onFound(result);
        }
    }
}
