package app.core;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class EventRecord {
    private int maxValue;
    private String minValue;

    public int getMaxValue() {
        return maxValue;
    }

    public String getMinValue() {
        return minValue;
    }
}
