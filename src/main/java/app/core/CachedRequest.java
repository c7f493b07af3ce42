/*
 * Parcelable handle that holds only a cache key. The Single it points to lives in CacheRegistry,
 * so the handle can travel in a Bundle while the loader stays in memory. store registers the
 * loader, restore fetches it back, and evict drops it.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public class CachedRequest<DATA> implements Cacheable<DATA> {

    private String cacheKey;

    /**
     * <code>CREATOR</code>
     *
     * The <code>Creator</code> generated for <code>CachedRequest</code> to create an
     * instance or many instances from a parcel.
     */
    public static final Parcelable.Creator<CachedRequest> CREATOR = new CachedRequestCreator();

    public CachedRequest(final String cacheKey) {
        // Rejects a null or empty key, since that key is the only link to the registry entry.
        if (StringUtils.isEmpty(cacheKey)) {
            throw new IllegalArgumentException("cacheKey must not be empty or null.");
        }
        this.cacheKey = cacheKey;
    }

    /**
     * Unparceling reads the key back without the emptiness check that the public constructor
     * applies.
     */
    protected CachedRequest(final Parcel reader) {
        this.cacheKey = reader.readString();
    }

    public void evict() {
        CacheRegistry.Instance.<CacheRegistry.TypedEntry>remove(cacheKey);
    }

    public Single<DATA> store(final Single<DATA> source) {
        // Wraps the source in a CachedObservable so that later subscribers to the returned Single
        // share one upstream run and its replayed value, instead of starting the source again.
        Single<DATA> cached = CachedObservable.from(Observable.create(new SingleToObservable(source.onSubscribe)), 1).toSingle();
        CacheRegistry.Instance.register(new CacheRegistry.TypedEntry(cacheKey, cached));
        return cached;
    }

    public Single<DATA> restore() {
        final CacheRegistry.TypedEntry<DATA> entry = CacheRegistry.Instance.lookup(cacheKey);
        if (entry == null) {
            // Null means nothing is registered under this key, for example after evict or after
            // the process was restarted; the caller must then call store again.
            return null;
        }

        return entry.getLoader();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel writer, final int flags) {
        writer.writeString(cacheKey);
    }
}
