/*
 * Action that saves an order status for each emitted order against the held stop status record,
 * passing "3" and 4 to the route manager's helper.
 */
package app.core;

class StatusChangeHandler implements Action1<MediaItem> {
    final RouteManager routeManager;
    final OptionalRecord record;

    StatusChangeHandler(RouteManager routeManager, OptionalRecord record) {
        this.routeManager = routeManager;
        this.record = record;
    }

    @Override
    public void call(MediaItem order) {
        onStatus(order);
    }

    public void onStatus(MediaItem order) {
        this.routeManager.helper.saveOrderStatus(this.record, order, "3", 4);
    }
}
