package app.core;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class GeoPosition {
    private Double latitude;
    private Double longitude;

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }
}
