/*
 * Chainable holder for the parts of a stop collection: the stops map, a name, a type, a route id
 * and a stop count. It only stores and returns these values. getCadisPk returns the same value as
 * getRouteId.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public class StopCollectionBuilder {

    private Map<Long, StopDescription> stops = new HashMap<>();

    private String name;
    private int type;
    private long routeId;
    /**
     * Stored as given and never derived from the stops map, so it can differ from the map's size.
     */
    private int numStops;

    public Map<Long, StopDescription> getStops() {
        return stops;
    }

    public StopCollectionBuilder setStops(
            Map<Long, StopDescription> stops) {
        // Keeps the caller's map itself, not a copy, so later changes to that map show here.
        this.stops = stops;
        return this;
    }

    public String getName() {
        return name;
    }

    public StopCollectionBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public StopCollectionBuilder setType(int type) {
        this.type = type;
        return this;
    }

    public long getRouteId() {
        return routeId;
    }

    public StopCollectionBuilder setRouteId(long routeId) {
        this.routeId = routeId;
        return this;
    }

    public int getNumStops() {
        return numStops;
    }

    public StopCollectionBuilder setNumStops(int numStops) {
        this.numStops = numStops;
        return this;
    }

    /** The container's own key: the id of the group it was built from (setRouteId). */
    public long getCadisPk() {
        return routeId;
    }

    public int getType() {
        return type;
    }
}
