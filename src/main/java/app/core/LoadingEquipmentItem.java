package app.core;

public class LoadingEquipmentItem {
    private String code;
    private Long orderId;
    private int totalQuantity;
    private int loadedQuantity;
    private int issuedQuantity;
    /**
     * Unlike the other quantities, this is an Integer that starts null. getPendingQuantity unboxes
     * it, so it throws NullPointerException until setPendingQuantity has been called.
     * LoadingEquipmentSummaryData.setItems reads it for every item.
     */
    private Integer pendingQuantity;

    public Long getOrderId() {
        return orderId;
    }

    public LoadingEquipmentItem setOrderId(Long orderId) {
        this.orderId = orderId;
        return this;
    }

    public int getTotalQuantity() {
        return totalQuantity;
    }

    public LoadingEquipmentItem setTotalQuantity(int totalQuantity) {
        this.totalQuantity = totalQuantity;
        return this;
    }

    public int getIssuedQuantity() {
        return issuedQuantity;
    }

    public LoadingEquipmentItem setIssuedQuantity(int issuedQuantity) {
        this.issuedQuantity = issuedQuantity;
        return this;
    }

    public int getLoadedQuantity() {
        return loadedQuantity;
    }

    public LoadingEquipmentItem setLoadedQuantity(int loadedQuantity) {
        this.loadedQuantity = loadedQuantity;
        return this;
    }

    public int getPendingQuantity() {
        return pendingQuantity;
    }

    public LoadingEquipmentItem setPendingQuantity(int pendingQuantity) {
        this.pendingQuantity = pendingQuantity;
        return this;
    }

    public String getCode() {
        return code;
    }

    public LoadingEquipmentItem setCode(String code) {
        this.code = code;
        return this;
    }
}
