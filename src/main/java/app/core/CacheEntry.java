/*
 * Holds a string key together with the Single that loads the value cached under that key.
 */
package app.core;

public class CacheEntry<T> {

    private String key;

    private Single<T> loader;

    public CacheEntry(final String key, final Single<T> loader) {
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
