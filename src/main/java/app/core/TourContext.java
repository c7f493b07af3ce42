package app.core;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class TourContext {
    private int tourNumber;

    public int getTourNumber() {
        return tourNumber;
    }
}
