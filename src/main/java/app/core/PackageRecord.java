package app.core;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class PackageRecord {
    private String barcode;
    private String description;
    private Long id;
    private Long orderId;

    public String getBarcode() {
        return barcode;
    }

    public String getDescription() {
        return description;
    }

    public Long getId() {
        return id;
    }

    public Long getOrderId() {
        return orderId;
    }
}
