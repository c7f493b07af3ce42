package app.core;

/**
 * A row of GPS_TRACKING_POSITION, read and written by GpsTrackingPositionDao.
 */
public class GpsTrackingPosition {

    private Long id;
    private Long timestamp;
    private Double value;
    private Double weight;

    public GpsTrackingPosition() {
    }

    public GpsTrackingPosition(Long id, Long timestamp, Double value, Double weight) {
        this.id = id;
        this.timestamp = timestamp;
        this.value = value;
        this.weight = weight;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

}
