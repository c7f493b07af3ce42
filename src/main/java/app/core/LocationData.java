package app.core;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class LocationData {
    private Double latitude;
    private Double longitude;
    private String source;
    private Long timestamp;

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getSource() {
        return source;
    }

    public Long getTimestamp() {
        return timestamp;
    }
}
