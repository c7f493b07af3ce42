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

    public StockEntry setId(Long id) {
        this.id = id;
        return this;
    }

    public long getStopId() {
        return stopId;
    }

    public StockEntry setStopId(long stopId) {
        this.stopId = stopId;
        return this;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public StockEntry setQuantity(Integer quantity) {
        this.quantity = quantity;
        return this;
    }
}
