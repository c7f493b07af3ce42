package app.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CacheManager {

    /**
     * Thread-safe map from entry key to entry. Storing under a key that is already present
     * replaces the older entry.
     */
    private Map<String, CacheEntry> cache = new ConcurrentHashMap<>();

    public <T extends CacheEntry> void store(final T entry) {
        Single<?> loader = entry.getLoader();
        CachedObservable.from(Observable.create(new SingleToObservable(loader.onSubscribe)), 1).toSingle();
        // Entries are indexed by their own getKey value, so a null key makes ConcurrentHashMap
        // throw.
        this.cache.put(entry.getKey(), entry);
    }

    public CacheEntry evict(final String key) {
        return this.cache.remove(key);
    }

    /**
     * The cast is unchecked, so a caller that expects the wrong entry type gets a
     * ClassCastException at its own call site.
     */
    public <T extends CacheEntry> T lookup(final String key) {
        return (T)cache.get(key);
    }
}
