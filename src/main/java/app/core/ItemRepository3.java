/*
 * Keeps one map from page id to PageItems behind a lazily created observable, and answers every
 * page query by mapping or flat-mapping that map. The ids, set first through setIds, decide which
 * pages CacheLoadTask and CacheBuildTask load when the cache is first subscribed. Add and count
 * queries read and change the PageItems in that map, so they all see each other's changes until
 * reset drops the cache, the ids, the title and the subtitle.
 */
package app.core;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import app.core.Observable;
import app.core.CachedObservable;
import app.core.Single;
import app.core.OnSubscribeFromCallable;
import app.core.OnSubscribeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Repository keeping the page items of the configured ids in a shared cache.
 */
public class ItemRepository3 implements ItemRepositoryApi {

    private static final Logger logger = LoggerFactory.getLogger(ItemRepository3.class);

    /**
     * The store handle is taken once, when the repository is constructed, and is used by
     * CacheLoadTask to submit the build.
     */
    final DataStore2 dao = StoreHolder2.Instance.getStore();

    /**
     * Package-visible so CacheBuildTask can iterate it; it is read when the build runs, not when
     * cache() is called.
     */
    List<Long> ids;

    /**
     * Null until the first cache() call and again after reset; every page query goes through
     * cache() rather than this field.
     */
    private Observable<Map<Long, PageItems>> cache;

    /**
     * Title and subtitle are plain values kept for callers; no cache query reads them.
     */
    private String title;

    private String subtitle;

    @Override
    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    /**
     * Returns the cached page items by id, building the cache on first use.
     * @return  The cached page items
     */
    @Override
    public Observable<Map<Long, PageItems>> cache() {
        // The observable is created once and kept, so each later call returns the same instance
        // until reset sets the field back to null.
        if (cache == null) {
            cache = CachedObservable.from(Observable.create(new OnSubscribeFromCallable(new CacheLoadTask(this))), 16);
        }
        return cache;
    }
    /**
     * Returns the reservations of all cached pages.
     * @return  The reservations from cache
     */
    @Override
    public Observable<Reservation> getTitle() {
        // Flat-maps the map into its PageItems one by one and emits each page's reservation, in
        // the map's iteration order.
        return Observable.create(new OnSubscribeMap(cache().flatMap(new ValuesMapperLazy(this)), new ItemExtractor(this)));
    }

    /**
     * Returns the reservation of the given page.
     * @return  The reservation from cache
     */
    @Override
    public Observable<Reservation> loadItem(long id) {
        // Two nested maps: first the PageItems for the id, then its reservation; an id outside the
        // cache gives a null page and the second map then fails.
        return Observable.create(new OnSubscribeMap(Observable.create(new OnSubscribeMap(cache(), new ItemByIdMapper(this, id))), new ItemExtractorSingle(this)));
    }

    @Override
    public String getTitle2() {
        return title;
    }

    @Override
    public void setTitle2(String title) {
        this.title = title;
    }

    @Override
    public String getDescription() {
        return subtitle;
    }

    @Override
    public void setDescription(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Clears the values and the cache so the next cache() call creates a new load; setIds must be
     * called again before that load is subscribed.
     */
    @Override
    public Boolean reset() {
        logger.debug("Perform reset...");
        title = null;
        subtitle = null;
        ids = null;
        cache = null;
        logger.debug("Reset performed.");
        return true;
    }

    @Override
    public Single<Boolean> addItem(long id, String key) {
        // toSingle expects the map step to emit exactly one Boolean, which holds because the cache
        // yields one map.
        return Observable.create(new OnSubscribeMap(cache(), new ItemAddMapper(this, id, key))).toSingle();
    }

    @Override
    public Single<Boolean> addItems(long id, Collection<Long> items) {
        // Although named as an add, the map step moves the listed payment indexes of the page into
        // its removed set.
        return Observable.create(new OnSubscribeMap(cache(), new ItemsAddMapper(this, id, items))).toSingle();
    }

    @Override
    public Observable<Summary> itemsFor(long id) {
        return cache().flatMap(new ItemListMapper(this, id));
    }

    @Override
    public Single<Integer> countFor(long id) {
        // Flat-maps the cache into the count observable of the page and expects exactly one value.
        return cache().flatMap(new ItemCountMapper(this, id)).toSingle();
    }

    @Override
    public Observable<Integer> count(String flag) {
        // Maps the cache to its PageItems collection and lets StateMapper reduce that collection
        // to one status number for the given flag.
        return Observable.create(new OnSubscribeMap(Observable.create(new OnSubscribeMap(cache(), new ValuesMapper(this))), new StateMapper(this, flag)));
    }
}
