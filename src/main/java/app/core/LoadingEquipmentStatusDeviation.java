package app.core;

/**
 * A row of LOADING_EQUIPMENT_STATUS_DEVIATION, read and written by LoadingEquipmentStatusDeviationDao.
 */
public class LoadingEquipmentStatusDeviation {

    private Long id;
    private long loadingEquipmentStatusId;
    private long orderStatusId;
    private Integer count;
    private String status;
    private String remark;

    public LoadingEquipmentStatusDeviation() {
    }

    public LoadingEquipmentStatusDeviation(Long id, long loadingEquipmentStatusId, long orderStatusId, Integer count, String status, String remark) {
        this.id = id;
        this.loadingEquipmentStatusId = loadingEquipmentStatusId;
        this.orderStatusId = orderStatusId;
        this.count = count;
        this.status = status;
        this.remark = remark;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getLoadingEquipmentStatusId() {
        return loadingEquipmentStatusId;
    }

    public void setLoadingEquipmentStatusId(long loadingEquipmentStatusId) {
        this.loadingEquipmentStatusId = loadingEquipmentStatusId;
    }

    public long getOrderStatusId() {
        return orderStatusId;
    }

    public void setOrderStatusId(long orderStatusId) {
        this.orderStatusId = orderStatusId;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    private String endIndex;

    // EntityMapper's names for these fields.

    public long getStartIndex() {
        return loadingEquipmentStatusId;
    }

    public void setStartIndex(long value) {
        this.loadingEquipmentStatusId = value;
    }

    /** A deviation not yet tied to a status (null) stores 0. */
    public void setStartIndex(Long value) {
        setStartIndex(value == null ? 0L : value.longValue());
    }

    public Integer getPriority() {
        return count;
    }

    public void setPriority(Integer value) {
        this.count = value;
    }

    public String getOwner() {
        return status;
    }

    public void setOwner(String value) {
        this.status = value;
    }

    public String getDescription() {
        return remark;
    }

    public void setDescription(String value) {
        this.remark = value;
    }

    public String getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(String value) {
        this.endIndex = value;
    }
}
