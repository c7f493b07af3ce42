/*
 * Per-order action for a batch over a route's orders: it acts on the order's position code,
 * collects orders into the shared lists and records position 5 in the flags array.
 */
package app.core;

import java.util.List;

class OrderFilterConsumer implements Action1<MediaItem> {
    final RouteManager owner;
    final List matched;
    final OrderController dispatcher;
    final List results;
    final boolean[] flags;

    OrderFilterConsumer(RouteManager owner, List matched, OrderController dispatcher, List results, boolean[] flags) {
        this.owner = owner;
        this.matched = matched;
        this.dispatcher = dispatcher;
        this.results = results;
        this.flags = flags;
    }

    @Override
    public void call(MediaItem order) {
        filterOrder(order);
    }

    public void filterOrder(MediaItem order) {
        // Position 0 is skipped and position 6 is added to matched. Positions 2 and 4 are accepted
        // locally and the rest are prepared. Position 5 sets flags[0] and keeps its position,
        // while every other handled order is reset to 0 and saved.
        int position = order.getPosition();
        if (position != 0) {
            OrderActionResult result = null;
            if (position == 6) {
                matched.add(order);
            }
            if (position == 2 || position == 4) {
                result = dispatcher.acceptLocally(order, false);
            } else {
                result = dispatcher.prepareOrder(order, false);
            }
            if (result.getAltOrder() != null) {
                results.add(result.getAltOrder());
            }
            if (position == 5) {
                flags[0] = true;
                return;
            }
            order.setPosition(0);
            owner.routes.saveOrder(order);
        }
    }
}
