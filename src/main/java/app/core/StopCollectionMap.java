package app.core;

import java.util.List;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class StopCollectionMap {
    private List<String> stops;

    public List<String> getStops() {
        return stops;
    }
}
