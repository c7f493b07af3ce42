/*
 * Receives the order list emitted by an OrderBarcodeTask and routes it by size.
 */
package app.core;

import java.util.List;

import app.core.Action1;

class OrderListCallback implements Action1 {
    final OrderBarcodeTask task;

    OrderListCallback(OrderBarcodeTask task) {
        this.task = task;
    }

    @Override
    public void call(Object orders) {
        handleOrders((List) orders);
    }

    /**
     * An empty list calls onNoOrders, and one match calls onOrderFound with that order's row id.
     * Two or more go to OrderProcessor.resolveBarcode with the same barcode and callback, which
     * narrows them by reservation state before reporting.
     */
    public void handleOrders(List<MediaItem> orders) {
        if (orders.size() == 0) {
            OrderProcessor.logger.debug("No order found for barcode {}.", task.barcode);
            task.callback.onNoOrders();
        } else if (orders.size() == 1) {
            OrderProcessor.logger.debug("Exactly one order found for barcode {}.", task.barcode);
            long orderId = orders.get(0).getRowId();
            task.callback.onOrderFound(orderId);
        } else {
            OrderProcessor.logger.debug("Multiple orders found for barcode {}.", task.barcode);
            task.processor.resolveBarcode(orders, task.barcode, task.callback);
        }
    }
}
