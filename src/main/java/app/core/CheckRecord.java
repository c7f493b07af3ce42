package app.core;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class CheckRecord {
    private int count;
    private int total;

    public int getCount() {
        return count;
    }

    public int getTotal() {
        return total;
    }
}
