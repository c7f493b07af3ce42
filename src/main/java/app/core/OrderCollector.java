/*
 * Handles one order per call. An order at position 6 is added to the cancelled list. Every order
 * is prepared through the order controller, and any alternative order it yields is added to
 * altOrders. The order is then either saved with its position reset to 0 or, at position 5, left
 * unsaved while the shared stop flag is raised.
 */
package app.core;

import java.util.List;

class OrderCollector implements Action1<MediaItem> {
    final RouteManager routeManager;
    final List cancelled;
    final OrderController orderController;
    final List altOrders;
    /**
     * A one-element array lets the caller that built this collector see the flag that call sets.
     */
    final boolean[] stopFlag;

    OrderCollector(RouteManager routeManager, List cancelled, OrderController orderController, List altOrders, boolean[] stopFlag) {
        this.routeManager = routeManager;
        this.cancelled = cancelled;
        this.orderController = orderController;
        this.altOrders = altOrders;
        this.stopFlag = stopFlag;
    }

    @Override
    public void call(MediaItem order) {
        collect(order);
    }

    public void collect(MediaItem order) {
        int position = order.getPosition();

        if (position == 6)
            cancelled.add(order);

        OrderActionResult result = orderController.prepareOrder(order, false);

        if (result.getAltOrder() != null)
            altOrders.add(result.getAltOrder());

        // An order at position 6 also reaches the else branch, so it is both listed as cancelled
        // and saved at position 0.
        if (position == 5) {
            stopFlag[0] = true;
        } else {
            order.setPosition(0);
            routeManager.routes.saveOrder(order);
        }
    }
}
