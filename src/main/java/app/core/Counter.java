package app.core;

/**
 * A row of TIME_CRITICAL_STOP, read and written by TimeCriticalStopDao.
 */
public class Counter {

    private Long id;
    private long stopId;
    private int count;

    public Counter() {
    }

    public Counter(Long id) {
        this.id = id;
    }

    public Counter(Long id, long stopId, int count) {
        this.id = id;
        this.stopId = stopId;
        this.count = count;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getStopId() {
        return stopId;
    }

    public void setStopId(long stopId) {
        this.stopId = stopId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
