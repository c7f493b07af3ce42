package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Same shape and behaviour as OrderStopGroup.
 */
public class StopGroup {

    private Map<Long, StopDescription> stops;

    public StopGroup() {
        stops = new HashMap<>();
    }
    public Map<Long, StopDescription> getStops() {
        return stops;
    }

    /**
     * Stores the caller's map as is; no copy is made.
     */
    /** The release screen's name for the stops the event reports changed. */
    public Map<Long, StopDescription> getChangedStops() {
        return getStops();
    }

    public StopGroup setStops(Map<Long, StopDescription> stops) {
        this.stops = stops;
        return this;
    }

    public int getType() {
        // Uses the first entry in HashMap iteration order. With an empty map this throws
        // NoSuchElementException.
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
