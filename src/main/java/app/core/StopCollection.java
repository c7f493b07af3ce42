/*
 * Holds stops keyed by Long id. Its type is the change indicator of whichever stop the map yields
 * first.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public class StopCollection {

    private Map<Long, StopDescription> stops = new HashMap<>();

    public Map<Long, StopDescription> getStops() {
        return stops;
    }

    public StopCollection setStops(Map<Long, StopDescription> stops) {
        this.stops = stops;
        return this;
    }

    public int getType() {
        // An empty map throws NoSuchElementException here, and so does toString. With several
        // stops, HashMap order decides which one counts.
        StopDescription description = stops.values().iterator().next();
        return description.getChangeIndicator();
    }

    @Override
    public String toString() {
        return String.format("{%s numStops=%d, type=%d} ", getClass().getSimpleName(),
                stops.size(),
                getType());
    }
}
