/*
 * Groups stop descriptions by id and reports a group type taken from one of its stops.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public class OrderStopGroup {


    private Map<Long, StopDescription> stops;

    public OrderStopGroup() {
        stops = new HashMap<>();
    }

    public Map<Long, StopDescription> getStops() {
        return stops;
    }

    public OrderStopGroup setStops(Map<Long, StopDescription> stops) {
        this.stops = stops;
        return this;
    }

    public int getType() {
        // Takes the first value in HashMap iteration order and throws NoSuchElementException on an
        // empty map; toString avoids this by printing none.
        final StopDescription stop = stops.values().iterator().next();
        return stop.getChangeIndicator();
    }

    @Override
    public String toString() {

        return String.format("{%s numStops=%d, type=%s} ",
                this.getClass().getSimpleName(), stops.size(),
                stops.isEmpty() ? "none" : String.valueOf(getType()));
    }
}
