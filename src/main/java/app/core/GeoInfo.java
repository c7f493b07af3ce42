package app.core;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class GeoInfo {
    private int position;

    public int getPosition() {
        return position;
    }
}
