/*
 * Mutable holder for three counters that computeCapacity fills from a session and that ItemLoader
 * and StatusBuilder read; setters return this for chaining.
 */
package app.core;

public class LoadingCapacity {

    /**
     * All start at 0; planned comes from the header's retry count, processed from its priority,
     * and loaded from the summed item levels.
     */
    private int planned;
    private int loaded;
    private int processed;

    public int getProcessed() {
        return this.processed;
    }

    public LoadingCapacity setProcessed(final int processed) {
        this.processed = processed;
        return this;
    }

    public int getPlanned() {
        return this.planned;
    }

    public LoadingCapacity setPlanned(final int planned) {
        this.planned = planned;
        return this;
    }

    public int getLoaded() {
        return this.loaded;
    }

    public LoadingCapacity setLoaded(final int loadedLevel) {
        this.loaded = loadedLevel;
        return this;
    }
}
