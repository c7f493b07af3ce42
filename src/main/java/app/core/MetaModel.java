package app.core;

/**
 * Values its callers set and read; the setters return this, so calls chain. The mappers set the
 * status code and sub status as title and subtitle, the package type as quantity and its label as
 * status; the package header reads them as status, sub status, status code and name.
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
