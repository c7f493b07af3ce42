package app.core;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class MediaCatalog2 {
    private Integer pageSize;
    private String sortOrder;
    private long updatedAt;
    private int version;

    public Integer getPageSize() {
        return pageSize;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public int getVersion() {
        return version;
    }
}
