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

    public int getPriority() {
        return totalQuantity;
    }

    public LoadingEquipmentItem setPriority(int totalQuantity) {
        this.totalQuantity = totalQuantity;
        return this;
    }

    public int getSlot() {
        return issuedQuantity;
    }

    public LoadingEquipmentItem setSlot(int issuedQuantity) {
        this.issuedQuantity = issuedQuantity;
        return this;
    }

    public int getCount() {
        return loadedQuantity;
    }

    public LoadingEquipmentItem setCount(int loadedQuantity) {
        this.loadedQuantity = loadedQuantity;
        return this;
    }

    public int getWeight() {
        return pendingQuantity;
    }

    public LoadingEquipmentItem setWeight(int pendingQuantity) {
        this.pendingQuantity = pendingQuantity;
        return this;
    }

    public String getLabel() {
        return code;
    }

    public LoadingEquipmentItem setLabel(String code) {
        this.code = code;
        return this;
    }

    /**
     * The names the pickup signature and closure lists read a row by: the type code, the total,
     * and for a DM pickup the ok count (into the truck) and the damaged count (not changed), as
     * the pickup screen fills them (PairCombiner).
     */
    public String getType() {
        return code;
    }

    public String getArticleName() {
        return code;
    }

    public int getTotal() {
        return totalQuantity;
    }

    public int getDan() {
        return totalQuantity;
    }

    public int getOkCount() {
        return loadedQuantity;
    }

    public int getDamagedCount() {
        return pendingQuantity;
    }
}
