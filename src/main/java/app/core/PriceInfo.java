package app.core;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class PriceInfo {
    private String interval;
    private int maxValue;
    private String minValue;
    private long timeout;
    private String unit;

    public String getInterval() {
        return interval;
    }

    public PriceInfo setInterval(String interval) {
        this.interval = interval;
        return this;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public PriceInfo setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        return this;
    }

    public String getMinValue() {
        return minValue;
    }

    public PriceInfo setMinValue(String minValue) {
        this.minValue = minValue;
        return this;
    }

    public long getTimeout() {
        return timeout;
    }

    public PriceInfo setTimeout(long timeout) {
        this.timeout = timeout;
        return this;
    }

    public String getUnit() {
        return unit;
    }

    public PriceInfo setUnit(String unit) {
        this.unit = unit;
        return this;
    }

    // Setters that take the type EntityMapper hands over.

    public PriceInfo setInterval(Long value) {
        return setInterval(value == null ? null : value.toString());
    }

    // Setters that take the type EntityMapper hands over.

    public PriceInfo setMinValue(Long value) {
        return setMinValue(value == null ? null : value.toString());
    }
}
