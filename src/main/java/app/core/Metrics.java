package app.core;

/**
 * A row of GLOBAL_PROCESSING_DATA, read and written by GlobalProcessingDataDao.
 */
public class Metrics {

    private Long id;
    private Long tripId;
    private Double total;
    private Double average;
    private String waypoint;
    private Double rate;
    private Double surcharge;
    private Double baseFare;

    public Metrics() {
    }

    public Metrics(Long id, Long tripId, Double total, Double average, String waypoint, Double rate, Double surcharge, Double baseFare) {
        this.id = id;
        this.tripId = tripId;
        this.total = total;
        this.average = average;
        this.waypoint = waypoint;
        this.rate = rate;
        this.surcharge = surcharge;
        this.baseFare = baseFare;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTripId() {
        return tripId;
    }

    public void setTripId(Long tripId) {
        this.tripId = tripId;
    }

    public Double getTotal() {
        return total;
    }

    public void setTotal(Double total) {
        this.total = total;
    }

    public Double getAverage() {
        return average;
    }

    public void setAverage(Double average) {
        this.average = average;
    }

    public String getWaypoint() {
        return waypoint;
    }

    public void setWaypoint(String waypoint) {
        this.waypoint = waypoint;
    }

    public Double getRate() {
        return rate;
    }

    public void setRate(Double rate) {
        this.rate = rate;
    }

    public Double getSurcharge() {
        return surcharge;
    }

    public void setSurcharge(Double surcharge) {
        this.surcharge = surcharge;
    }

    public Double getBaseFare() {
        return baseFare;
    }

    public void setBaseFare(Double baseFare) {
        this.baseFare = baseFare;
    }

    // Setters that take the type EntityMapper hands over.

    public void setWaypoint(DateTime value) {
        setWaypoint(value == null ? null : String.valueOf(value.getMillis()));
    }

    public void setRate(DateTime value) {
        setRate(value == null ? null : Double.valueOf(value.getMillis()));
    }
}
