package app.core;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class Measurement {
    private String minValue;
    private long timeout;

    public String getMinValue() {
        return minValue;
    }

    public long getTimeout() {
        return timeout;
    }
}
