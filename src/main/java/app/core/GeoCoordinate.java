package app.core;

/**
 * A row of GEO_COORDINATE, read and written by GeoCoordinateDao.
 */
public class GeoCoordinate {

    private Long id;
    private long ownerId;
    private String name;
    private Double start;
    private Double end;
    private Long interval;

    public GeoCoordinate() {
    }

    public GeoCoordinate(Long id, long ownerId, String name, Double start, Double end, Long interval) {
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

    public Double getStart() {
        return start;
    }

    public void setStart(Double start) {
        this.start = start;
    }

    public Double getEnd() {
        return end;
    }

    public void setEnd(Double end) {
        this.end = end;
    }

    public Long getInterval() {
        return interval;
    }

    public void setInterval(Long interval) {
        this.interval = interval;
    }
}
