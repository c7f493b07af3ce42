/*
 * Counter record with fluent setters. count is a primitive starting at 0, while limit, windowStart
 * and id are boxed and null until set.
 */
package app.core;

public class Quota {
    private Integer limit;
    private Long windowStart;
    private Long id;
    private int count;

    public Quota setWindowStart(Long windowStart) {
        this.windowStart = windowStart;
        return this;
    }

    public Integer getLimit() {
        return this.limit;
    }

    public Quota setLimit(Integer limit) {
        this.limit = limit;
        return this;
    }

    public Quota setId(Long id) {
        this.id = id;
        return this;
    }

    public int getCount() {
        return this.count;
    }

    /**
     * No check against limit; any int is stored.
     */
    public Quota setCount(int count) {
        this.count = count;
        return this;
    }
}
