package app.core;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class Allowance {
    private Long startTime;

    public Long getStartTime() {
        return startTime;
    }
}
