/*
 * Carries the result of a route request: the stops plus package and stop counts, route type,
 * status code, limit and a partial flag. Every setter returns this so values can be chained, and
 * none of them checks its argument.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class RouteQuery {
    /**
     * Starts as an empty list, so getStops is non-null until setStops is given null. setStops
     * stores the caller's list itself, so later changes to that list show here.
     */
    private List<RouteStop> stops = new ArrayList<RouteStop>();
    private int routeType;
    private int packageCount;
    private int stopCount;
    private int statusCode;
    private int limit;
    private boolean partial;

    public int getRouteType() {
        return routeType;
    }

    public RouteQuery setRouteType(int routeType) {
        this.routeType = routeType;
        return this;
    }

    public int getStopCount() {
        return stopCount;
    }

    public RouteQuery setStopCount(int stopCount) {
        this.stopCount = stopCount;
        return this;
    }

    public int getPackageCount() {
        return packageCount;
    }

    public RouteQuery setPackageCount(int packageCount) {
        this.packageCount = packageCount;
        return this;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public RouteQuery setStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    public List<RouteStop> getStops() {
        return stops;
    }

    public RouteQuery setStops(List<RouteStop> stops) {
        this.stops = stops;
        return this;
    }

    public boolean isPartial() {
        return partial;
    }

    public RouteQuery setPartial(boolean partial) {
        this.partial = partial;
        return this;
    }

    public RouteQuery setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public int getLimit() {
        return limit;
    }
}
