package app.core;

/**
 * Pricing values with chained setters.
 */
public class PricingInfo {

    /**
     * routeId is boxed, so it is null until set.
     */
    private Long routeId;
    private DateTime rate;
    /**
     * baseFare and surcharge are boxed and may be null. No total is computed from them here.
     */
    private Double baseFare;
    private Double surcharge;

    public Long getRouteId() {
        return routeId;
    }

    public PricingInfo setRouteId(Long routeId) {
        this.routeId = routeId;
        return this;
    }

    public DateTime getRate() {
        return rate;
    }

    public PricingInfo setRate(DateTime rate) {
        this.rate = rate;
        return this;
    }

    public Double getSurcharge() {
        return surcharge;
    }

    public PricingInfo setSurcharge(Double surcharge) {
        this.surcharge = surcharge;
        return this;
    }

    public Double getBaseFare() {
        return baseFare;
    }

    public PricingInfo setBaseFare(Double baseFare) {
        this.baseFare = baseFare;
        return this;
    }

    // Setters that take the type EntityMapper hands over.

    public PricingInfo setRate(String value) {
        return setRate(value == null ? null : new DateTime(Long.parseLong(value)));
    }

    public PricingInfo setRate(Double value) {
        return setRate(value == null ? null : new DateTime(value.longValue()));
    }

    // Setters that take the type EntityMapper hands over.

    public PricingInfo setSurcharge(String value) {
        return setSurcharge(value == null ? null : Double.valueOf(value));
    }

    // Setters that take the type EntityMapper hands over.

    public PricingInfo setBaseFare(String value) {
        return setBaseFare(value == null ? null : Double.valueOf(value));
    }

    /** The position's names (the stop telegram's GEO row): the rate is the fix's time, the surcharge its latitude, the base fare its longitude. */
    public DateTime getTime() {
        return rate;
    }

    public Double getLatitude() {
        return surcharge;
    }

    public Double getLongitude() {
        return baseFare;
    }
}
