package app.core;

import java.util.List;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class PackageSummary {
    private List<ItemKey> items;
    private int pageCount;
    private int pageIndex;
    private int pageSize;

    public List<ItemKey> getItems() {
        return items;
    }

    public PackageSummary setItems(List<ItemKey> items) {
        this.items = items;
        return this;
    }

    public int getPageCount() {
        return pageCount;
    }

    public PackageSummary setPageCount(int pageCount) {
        this.pageCount = pageCount;
        return this;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public PackageSummary setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public PackageSummary setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }
}
