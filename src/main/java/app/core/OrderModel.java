package app.core;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class OrderModel {
    private Long rowId;

    public OrderModel setRowId(Long rowId) {
        this.rowId = rowId;
        return this;
    }
}
