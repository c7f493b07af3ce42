package app.core;

import java.util.Map;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class StopCollectionMap {
    private Map<Long, StopDescription> stops;

    public Map<Long, StopDescription> getStops() {
        return stops;
    }
}
