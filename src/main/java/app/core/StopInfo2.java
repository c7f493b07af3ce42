/*
 * Holder for summary counts with chained setters; StopMapper fills it from RouteStats and
 * ItemsView2.showSummaryCounts displays it.
 */
package app.core;

public class StopInfo2 {

    private int stopId;

    private int latitude;

    /**
     * getLongitude and setLongitude use the routeId field, while getRouteId and setRouteId use
     * longitude. Go by the accessors, not the field names.
     */
    private int longitude;

    private int routeId;

    private int order;

    public int getStopId() {
        return stopId;
    }

    public StopInfo2 setStopId(int stopId) {
        this.stopId = stopId;
        return this;
    }

    public int getLatitude() {
        return latitude;
    }

    public StopInfo2 setLatitude(int latitude) {
        this.latitude = latitude;
        return this;
    }

    public int getLongitude() {
        return routeId;
    }

    public StopInfo2 setLongitude(int longitude) {
        this.routeId = longitude;
        return this;
    }

    public int getOrder() {
        return order;
    }

    public StopInfo2 setOrder(int order) {
        this.order = order;
        return this;
    }

    public int getRouteId() {
        return longitude;
    }

    public StopInfo2 setRouteId(int routeId) {
        this.longitude = routeId;
        return this;
    }

}
