/*
 * Holder for one page of a container's item keys with its page size, page count and page index.
 * Each setter returns this for chaining, and nothing checks the index against the count or the
 * list length against the size.
 */
package app.core;

import java.util.List;

public class ContainerPage {
    private int pageSize;
    private int pageCount;
    private int pageIndex;
    /**
     * Stored as given and returned as is, so the caller and this page share the same list.
     */
    private List<ItemKey> items;

    public int getPageSize() {
        return this.pageSize;
    }

    public ContainerPage setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public int getPageCount() {
        return this.pageCount;
    }

    public ContainerPage setPageCount(int pageCount) {
        this.pageCount = pageCount;
        return this;
    }

    public int getPageIndex() {
        return this.pageIndex;
    }

    public ContainerPage setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public List<ItemKey> getItems() {
        return this.items;
    }

    public ContainerPage setItems(List<ItemKey> items) {
        this.items = items;
        return this;
    }
}
