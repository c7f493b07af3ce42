package app.core;

/**
 * A package status row as the package status header reads it (PackageStatusProvider2): the
 * mappers set the barcode as the status, the status code as the title, the sub status as the
 * subtitle and the package type as the quantity; the header reads them as name, status, sub
 * status and status code.
 */
public class MetaModel {
    private String status;
    private Integer quantity;
    private String subtitle;
    private String title;

    public String getName() {
        return status;
    }

    public String getStatus() {
        return title;
    }

    public MetaModel setStatus(String status) {
        this.status = status;
        return this;
    }

    public int getStatusCode() {
        return quantity;
    }

    public String getSubStatusId() {
        return subtitle;
    }

    public MetaModel setQuantity(Integer quantity) {
        this.quantity = quantity;
        return this;
    }

    public MetaModel setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public MetaModel setTitle(String title) {
        this.title = title;
        return this;
    }
}
