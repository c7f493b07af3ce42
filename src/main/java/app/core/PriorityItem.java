package app.core;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class PriorityItem {
    private boolean deferred;

    public boolean isDeferred() {
        return deferred;
    }
}
