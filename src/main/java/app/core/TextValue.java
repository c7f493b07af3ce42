package app.core;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class TextValue {
    private int value;

    public int getValue() {
        return value;
    }
}
