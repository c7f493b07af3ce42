/*
 * Keeps a Single in the shared CacheManager under this entry's key, so a result can be fetched
 * again, blocked on or evicted. cacheResult wraps the loader in a CachedObservable and stores it,
 * getCached and load read it back, and remove evicts it. Parcel support comes from
 * ParcelItemCreator.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.Observable;
import app.core.CachedObservable;
import app.core.Single;
import app.core.SingleToObservable;
import app.core.BlockingSingle;

public class CachedDataEntry<D> extends ParcelableEntry<D> {
    public static final Parcelable.Creator<CachedDataEntry> CREATOR = new ParcelItemCreator();

    public CachedDataEntry(String key) {
        super(key);
    }

    protected CachedDataEntry(Parcel in) {
        super(in);
    }

    @Override
    public D load() {
        final CacheEntry<D> entry = CacheProviderImpl.getInstance().getCache().lookup(key);
        // load expects an entry under the key. If lookup returns null, entry.getLoader() throws
        // NullPointerException, whereas getCached returns null instead.
        return new BlockingSingle<>(entry.getLoader()).value();
    }

    public void remove() {
        CacheProviderImpl.getInstance().getCache().evict(key);
    }

    public Single<D> cacheResult(Single<D> loader) {
        // The loader is rebuilt through SingleToObservable and a CachedObservable with capacity
        // hint 1. The wrapped Single is what gets stored and returned, so callers subscribe to the
        // return value, not the Single they passed in.
        loader = CachedObservable.from(Observable.create(new SingleToObservable(loader.onSubscribe)), 1).toSingle();
        final CacheEntry<D> entry = new CacheEntry<>(key, loader);
        CacheProviderImpl.getInstance().getCache().store(entry);
        return loader;
    }

    public Single<D> getCached() {
        CacheEntry<D> entry = CacheProviderImpl.getInstance().getCache().lookup(key);
        // Null when nothing is stored under the key.
        return entry == null ? null : entry.getLoader();
    }
}
