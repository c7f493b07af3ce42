package app.core;

/**
 * A row of USER_SCHEDULE, read and written by UserScheduleDao.
 */
public class StockEntry {

    private Long id;
    private long stopId;
    private Integer quantity;

    public StockEntry() {
    }

    public StockEntry(Long id) {
        this.id = id;
    }

    public StockEntry(Long id, long stopId, Integer quantity) {
        this.id = id;
        this.stopId = stopId;
        this.quantity = quantity;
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

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }
}
