/*
 * Chainable holder for the values DetailLoader2 copies from the first active device info, its
 * journey and the totals over all requested ids. Each setter stores one value and returns this.
 * Only title, count, rank, totalCount, status, version and pageSize can be read back.
 */
package app.core;

public class DetailBuilder {

    private long createdAt;
    private String title;
    /**
     * DetailLoader2 fills count from totals.total, priority from totals.complete and rank from
     * totals.nonEmpty.
     */
    private int count;
    private int kind;
    private String subtitle;
    private int priority;
    private int rank;
    private int totalCount;
    private int sortIndex;
    private int status;
    private int version;
    private int mode;
    private int pageSize;
    /**
     * This field is boxed, so it stays null when setParentId is never called or is given null; the
     * int fields default to 0 instead.
     */
    private Integer parentId;

    public DetailBuilder setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public DetailBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public DetailBuilder setKind(int kind) {
        this.kind = kind;
        return this;
    }

    public DetailBuilder setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public int getCount() {
        return count;
    }

    public DetailBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    public DetailBuilder setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public int getRank() {
        return rank;
    }

    public DetailBuilder setRank(int rank) {
        this.rank = rank;
        return this;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public DetailBuilder setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        return this;
    }

    public DetailBuilder setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public DetailBuilder setStatus(int status) {
        this.status = status;
        return this;
    }

    public int getVersion() {
        return version;
    }

    public DetailBuilder setVersion(int version) {
        this.version = version;
        return this;
    }

    public DetailBuilder setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public int getPageSize() {
        return pageSize;
    }

    public DetailBuilder setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public DetailBuilder setParentId(Integer parentId) {
        this.parentId = parentId;
        return this;
    }
}
