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

    public GeoPosition setLatitude(Double latitude) {
        this.latitude = latitude;
        return this;
    }

    public GeoPosition setLongitude(Double longitude) {
        this.longitude = longitude;
        return this;
    }
}
