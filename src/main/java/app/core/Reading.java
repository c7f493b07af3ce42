package app.core;

/**
 * A row of GPS_EXPORT_POSITION, read and written by GpsExportPositionDao.
 */
public class Reading {

    private Long id;
    private double latitude;
    private double longitude;
    private Long timestamp;
    private String state;

    public Reading() {
    }

    public Reading(Long id) {
        this.id = id;
    }

    public Reading(Long id, double latitude, double longitude, Long timestamp, String state) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.timestamp = timestamp;
        this.state = state;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
