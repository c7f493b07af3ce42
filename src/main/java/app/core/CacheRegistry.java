/*
 * Process-wide singleton map from string keys to typed Single loaders, shared by every
 * CachedRequest. The map is thread-safe. Registering under an existing key replaces the earlier
 * entry.
 */
package app.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum CacheRegistry {

    Instance;

    /**
     * Lives as long as the process, so entries survive fragment or activity recreation but not the
     * death of the process.
     */
    private Map<String, TypedEntry> cache = new ConcurrentHashMap<>();

    public final <T extends TypedEntry> void register(final T entry) {
        this.cache.put(entry.getKey(), entry);
    }

    public final <T extends TypedEntry> T remove(final String key) {
        return (T)this.cache.remove(key);
    }

    /**
     * Returns null for an unknown key. The generic cast is unchecked and fails only where the
     * caller uses the result.
     */
    public final <T extends TypedEntry> T lookup(final String key) {
        return (T)cache.get(key);
    }

    public static class TypedEntry<T> {

        private String key;

        private Single<T> loader;

        public TypedEntry(final String key, final Single<T> loader) {
            this.key = key;
            this.loader = loader;
        }

        public String getKey() {
            return key;
        }

        public Single<T> getLoader() {
            return loader;
        }
    }
}
