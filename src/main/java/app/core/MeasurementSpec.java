/*
 * Value bounds, unit, timeout and interval for a measurement, set through chainable setters. The
 * timeout is a primitive and starts at 0, while the bounds and the interval are boxed and stay
 * null until set. The class declares Cloneable but adds no clone method of its own.
 */
package app.core;

public class MeasurementSpec implements Cloneable {

    private Double minValue;
    private Double maxValue;
    private String unit;
    private long timeout;
    private Long interval;

    public Long getInterval() {
        return interval;
    }

    public MeasurementSpec setInterval(Long interval) {
        this.interval = interval;
        return this;
    }

    public String getUnit() {
        return unit;
    }

    public MeasurementSpec setUnit(String unit) {
        this.unit = unit;
        return this;
    }

    public long getTimeout() {
        return timeout;
    }

    public MeasurementSpec setTimeout(long timeout) {
        this.timeout = timeout;
        return this;
    }

    public Double getMaxValue() {
        return maxValue;
    }

    public MeasurementSpec setMaxValue(Double maxValue) {
        this.maxValue = maxValue;
        return this;
    }

    public Double getMinValue() {
        return minValue;
    }

    public MeasurementSpec setMinValue(Double minValue) {
        this.minValue = minValue;
        return this;
    }
}
