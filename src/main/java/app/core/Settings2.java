package app.core;

/**
 * A row of LOADING_EQUIPMENT_STATUS, read and written by LoadingEquipmentStatusDao.
 */
public class Settings2 {

    private Long id;
    private long loadingEquipmentId;
    private long stopStatusId;
    private long orderStatusId;
    private String type;
    private int count;
    private int outOfTheTruck;
    private int intoTheTruck;
    private boolean createdByMobile;

    public Settings2() {
    }

    public Settings2(Long id, long loadingEquipmentId, long stopStatusId, long orderStatusId, String type, int count, int outOfTheTruck, int intoTheTruck, boolean createdByMobile) {
        this.id = id;
        this.loadingEquipmentId = loadingEquipmentId;
        this.stopStatusId = stopStatusId;
        this.orderStatusId = orderStatusId;
        this.type = type;
        this.count = count;
        this.outOfTheTruck = outOfTheTruck;
        this.intoTheTruck = intoTheTruck;
        this.createdByMobile = createdByMobile;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getLoadingEquipmentId() {
        return loadingEquipmentId;
    }

    public void setLoadingEquipmentId(long loadingEquipmentId) {
        this.loadingEquipmentId = loadingEquipmentId;
    }

    public long getStopStatusId() {
        return stopStatusId;
    }

    public void setStopStatusId(long stopStatusId) {
        this.stopStatusId = stopStatusId;
    }

    public long getOrderStatusId() {
        return orderStatusId;
    }

    public void setOrderStatusId(long orderStatusId) {
        this.orderStatusId = orderStatusId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getOutOfTheTruck() {
        return outOfTheTruck;
    }

    public void setOutOfTheTruck(int outOfTheTruck) {
        this.outOfTheTruck = outOfTheTruck;
    }

    public int getIntoTheTruck() {
        return intoTheTruck;
    }

    public void setIntoTheTruck(int intoTheTruck) {
        this.intoTheTruck = intoTheTruck;
    }

    public boolean isCreatedByMobile() {
        return createdByMobile;
    }

    public void setCreatedByMobile(boolean createdByMobile) {
        this.createdByMobile = createdByMobile;
    }

    // EntityMapper's names for these fields.

    public long getFirst() {
        return loadingEquipmentId;
    }

    public void setFirst(long value) {
        this.loadingEquipmentId = value;
    }

    public long getName() {
        return stopStatusId;
    }

    public void setName(long value) {
        this.stopStatusId = value;
    }

    public long getSecond() {
        return orderStatusId;
    }

    public void setSecond(long value) {
        this.orderStatusId = value;
    }

    public int getGamma() {
        return count;
    }

    public void setGamma(int value) {
        this.count = value;
    }

    public int getBeta() {
        return outOfTheTruck;
    }

    public void setBeta(int value) {
        this.outOfTheTruck = value;
    }

    public int getAlpha() {
        return intoTheTruck;
    }

    public void setAlpha(int value) {
        this.intoTheTruck = value;
    }

    public boolean getDelta() {
        return createdByMobile;
    }

    public void setDelta(boolean value) {
        this.createdByMobile = value;
    }

    public String getLabel() {
        return type;
    }

    public void setLabel(String value) {
        this.type = value;
    }
}
