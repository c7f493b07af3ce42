/*
 * Callback that saves each emitted MediaItem's status against the held record. It goes through the
 * controller's confirmation handler and always passes "3" and 4.
 */
package app.core;

import app.core.Action1;

class OrderUpdateSubscriber implements Action1 {
    final OrderController tracker;
    final OptionalRecord order;

    OrderUpdateSubscriber(OrderController controller, OptionalRecord record) {
        this.tracker = controller;
        this.order = record;
    }

    @Override
    public void call(Object value) {
        recordUpdate((MediaItem) value);
    }

    public void recordUpdate(MediaItem item) {
        OrderConfirmationHandler handler = tracker.orderHandler;
        handler.saveOrderStatus(order, item, "3", 4);
    }
}
