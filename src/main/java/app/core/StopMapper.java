/*
 * Maps a RouteStats into a StopInfo2: missed goes to setStopId, done to setLatitude, late to
 * setLongitude, orders to setRouteId and pending to setOrder.
 */
package app.core;

class StopMapper implements Func1 {

    final ItemsPresenter presenter;

    StopMapper(ItemsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object source) {
        // Func1 is raw here, so the input is cast, and anything other than a RouteStats throws
        // ClassCastException.
        return this.toStopInfo((RouteStats) source);
    }

    public StopInfo2 toStopInfo(RouteStats value) {
        return new StopInfo2()
                .setStopId(value.getMissed())
                .setLatitude(value.getDone())
                .setLongitude(value.getLate())
                .setRouteId(value.getOrders())
                .setOrder(value.getPending());
    }

}
