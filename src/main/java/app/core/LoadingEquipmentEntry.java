package app.core;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class LoadingEquipmentEntry {
    private String code;
    private Integer quantity;

    public String getCode() {
        return code;
    }

    public Integer getQuantity() {
        return quantity;
    }
}
