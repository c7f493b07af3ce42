package app.core;

/**
 * One leg of a route: a trip id, three DateTime points and pricing.
 */
public class RouteLeg {

    /**
     * Boxed, so it is null until set.
     */
    private Long tripId;
    private DateTime startPoint;
    private DateTime endPoint;
    private DateTime waypoint;
    private PricingInfo pricing;

    public Long getTripId() {
        return tripId;
    }

    public RouteLeg setTripId(Long tripId) {
        this.tripId = tripId;
        return this;
    }

    public DateTime getWaypoint() {
        return waypoint;
    }

    public RouteLeg setWaypoint(DateTime waypoint) {
        this.waypoint = waypoint;
        return this;
    }

    public DateTime getStartPoint() {
        return startPoint;
    }

    public RouteLeg setStartPoint(DateTime startPoint) {
        this.startPoint = startPoint;
        return this;
    }

    public DateTime getEndPoint() {
        return endPoint;
    }

    public RouteLeg setEndPoint(DateTime endPoint) {
        this.endPoint = endPoint;
        return this;
    }

    public PricingInfo getPricing() {
        return pricing;
    }

    /**
     * Stores the given object itself, so later changes to it are visible through this leg.
     */
    public RouteLeg setPricing(PricingInfo pricing) {
        this.pricing = pricing;
        return this;
    }
}
