package app.core;

/**
 * Setters return this for chaining; both fields read null until set.
 */
public class Quota {
    private Integer limit;
    private Long windowStart;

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
}
