/*
 * Keeps the title, subtitle and ids for a session view and shares one lazily built session map
 * among all its queries. cache() creates a replaying observable over SessionLoader on first use,
 * so the map is loaded once and later subscribers receive the same result. Every query maps or
 * flat-maps that cached stream. reset clears all state, so the next cache() call builds and loads
 * a new map.
 */
package app.core;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SessionCache implements SessionContract {
    private static final Logger logger = LoggerFactory.getLogger(SessionCache.class);
    /**
     * Replacing this list does not rebuild an existing cached map; only reset followed by cache()
     * does.
     */
    List<Long> ids;
    private String title;
    private String subtitle;
    private Observable<Map<Long, PageItems>> cache;

    final DataStore2 dataStore = StoreHolder2.Instance.getStore();

    @Override
    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    @Override
    public Observable<Map<Long, PageItems>> cache() {
        // Built once per reset. The loading callable runs on subscription, and the replay hands
        // the same map to every later subscriber.
        if (cache == null)
            cache = CachedObservable.replay(Observable.create(new OnSubscribeFromCallable<>(new SessionLoader(this))), 16);

        return cache;
    }

    @Override
    public Observable<Reservation> getReservations() {
        return Observable.create(new OnSubscribeMap(
                cache().map(new ItemsFlattener(this)),
                new ReservationFlattener(this)));
    }

    @Override
    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public Boolean reset() {
        logger.debug("Perform reset...");
        subtitle = null;
        title = null;
        // Clearing cache makes the next cache() call build a new map. The ids are cleared as well,
        // so the list has to be given again through setIds.
        ids = null;
        cache = null;
        logger.debug("Reset performed.");
        return true;
    }

    @Override
    public Observable<Boolean> addItems(long[] ids, String title) {
        // single() turns the one mapped Boolean into the result and signals an error if the cached
        // stream emits more or fewer than one map.
        return Observable.create(new OnSubscribeMap<Map<Long, PageItems>, Boolean>(
                cache(),
                new SetStringAction(this, ids, title))).single();
    }

    @Override
    public Observable<Boolean> addCollection(long[] ids, Collection<Long> values) {
        return Observable.create(new OnSubscribeMap<Map<Long, PageItems>, Boolean>(
                cache(),
                new AddCollectionAction(this, ids, values))

        ).single();
    }

    @Override
    public Observable<SummaryItem> loadRows(long[] ids) {
        // Flat-maps without single(), so the result emits one item per row of the first id.
        return cache().flatMap(new RowsLoader(this, ids));
    }

    @Override
    public Observable<Integer> countOf(long[] ids) {
        // single() yields the one count and errors unless exactly one map is emitted.
        return cache().flatMap(new CountLoader(this, ids)).single();
    }

    @Override
    public Observable<Integer> countByTitle(String title) {
        // Maps the cached map through CountFlattener and then through CountSetter with the given
        // title.
        return Observable.create(new OnSubscribeMap(
                Observable.create(new OnSubscribeMap(cache(), new CountFlattener(this))),
                new CountSetter(this, title)
        ));
    }

}
