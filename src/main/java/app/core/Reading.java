package app.core;

/**
 * A row of GPS_EXPORT_POSITION, read and written by GpsExportPositionDao.
 */
public class Reading {

    private Long id;
    private double latitude;
    private double longitude;
    private Long timestampMillis;
    private String state;

    public Reading() {
    }

    public Reading(Long id, double latitude, double longitude, Long timestampMillis, String state) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.timestampMillis = timestampMillis;
        this.state = state;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public Long getTimestampMillis() {
        return timestampMillis;
    }

    public void setTimestampMillis(Long timestampMillis) {
        this.timestampMillis = timestampMillis;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public DateTime getTimestamp() {
        return timestampMillis != null ? new DateTime(timestampMillis.longValue()) : null;
    }

    public void setTimestamp(DateTime value) {
        // Null clears the stored milliseconds.
        this.timestampMillis = value != null ? value.getMillis() : null;
    }

    /**
     * The GEO row's source column: the movement state code.
     */
    public String getSource() {
        return state;
    }
}
