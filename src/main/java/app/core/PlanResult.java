/*
 * Mutable result holder for a trip stop, an OptionalRecord and a list of media items. Each setter
 * stores its value as given, null included, and returns this for chaining.
 */
package app.core;

import java.util.List;

public class PlanResult {
    private Stop trip;
    private OptionalRecord order;
    private List<MediaItem> stops;

    public Stop getTrip() {
        return trip;
    }

    public PlanResult setTrip(Stop trip) {
        this.trip = trip;
        return this;
    }

    public PlanResult setOrder(OptionalRecord order) {
        this.order = order;
        return this;
    }

    public List<MediaItem> getStops() {
        return stops;
    }

    public PlanResult setStops(List<MediaItem> stops) {
        this.stops = stops;
        return this;
    }
}
