package app.core;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class MetaModel {
    private String name;
    private String status;
    private int statusCode;
    private String subStatusId;
    private Integer quantity;
    private String subtitle;
    private String title;

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public MetaModel setStatus(String status) {
        this.status = status;
        return this;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getSubStatusId() {
        return subStatusId;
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
