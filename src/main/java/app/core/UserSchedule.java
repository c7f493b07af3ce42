package app.core;

/**
 * A row of USER_SCHEDULE, read and written by UserScheduleDao.
 */
public class UserSchedule {

    private Long id;
    private long stopId;
    private Integer quantity;

    public UserSchedule() {
    }

    public UserSchedule(Long id) {
        this.id = id;
    }

    public UserSchedule(Long id, long stopId, Integer quantity) {
        this.id = id;
        this.stopId = stopId;
        this.quantity = quantity;
    }

    public Long getId() {
        return id;
    }

    public UserSchedule setId(Long id) {
        this.id = id;
        return this;
    }

    public long getStopId() {
        return stopId;
    }

    public UserSchedule setStopId(long stopId) {
        this.stopId = stopId;
        return this;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public UserSchedule setQuantity(Integer quantity) {
        this.quantity = quantity;
        return this;
    }
}
