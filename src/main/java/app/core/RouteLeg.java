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

    // EntityMapper's names for the start and end points (the waiting period's times, crossed as
    // WaitingPeriod reads them), stored as their millis.

    public Double getTotal() {
        return startPoint == null ? null : Double.valueOf(startPoint.getMillis());
    }

    public RouteLeg setTotal(Double value) {
        return setStartPoint(value == null ? null : new DateTime(value.longValue()));
    }

    public Double getAverage() {
        return endPoint == null ? null : Double.valueOf(endPoint.getMillis());
    }

    public RouteLeg setAverage(Double value) {
        return setEndPoint(value == null ? null : new DateTime(value.longValue()));
    }

    // Setters that take the type EntityMapper hands over.

    public RouteLeg setWaypoint(String value) {
        return setWaypoint(value == null ? null : new DateTime(Long.parseLong(value)));
    }

    /** The session's start, the stop telegram's reference time while no waiting period has ended. */
    public DateTime getReferenceTime() {
        return getWaypoint();
    }

    /** SessionUtils' name for the trip id: null until a session has been registered. */
    public Long getToken() {
        return getTripId();
    }
}
