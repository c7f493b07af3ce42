package app.core;

/**
 * A row of GEO_COORDINATE, read and written by GeoCoordinateDao.
 */
public class GeoCoordinate {

    private Long id;
    private long ownerId;
    private String name;
    private Long start;
    private Long end;
    private Long interval;

    public GeoCoordinate() {
    }

    public GeoCoordinate(Long id) {
        this.id = id;
    }

    public GeoCoordinate(Long id, long ownerId, String name, Long start, Long end, Long interval) {
        this.id = id;
        this.ownerId = ownerId;
        this.name = name;
        this.start = start;
        this.end = end;
        this.interval = interval;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getStart() {
        return start;
    }

    public void setStart(Long start) {
        this.start = start;
    }

    public Long getEnd() {
        return end;
    }

    public void setEnd(Long end) {
        this.end = end;
    }

    public Long getInterval() {
        return interval;
    }

    public void setInterval(Long interval) {
        this.interval = interval;
    }

    private int duration;

    // EntityMapper's names for these fields.

    public int getDuration() {
        return duration;
    }

    public void setDuration(int value) {
        this.duration = value;
    }

    // Setters that take the type EntityMapper hands over.

    public void setStart(int value) {
        setStart(Long.valueOf(value));
    }

    public void setId(String value) {
        setId(value == null ? null : Long.valueOf(value));
    }

    public void setName(long value) {
        setName(String.valueOf(value));
    }

    public void setDuration(String value) {
        setDuration(value == null ? 0 : Integer.parseInt(value));
    }

    public void setEnd(String value) {
        setEnd(value == null ? null : Long.valueOf(value));
    }
}
