/*
 * Session store keeping a map from id to Session3 behind a lazily created observable and answering
 * page, reservation, subscription, summary and count queries by flat-mapping that map with small
 * per-query functions. The map is built by SessionMapLoader when the cache is first subscribed and
 * is dropped only by reset. Besides the cache it holds plain caller-set values: title, subtitle, a
 * DateTime called settings and a boolean flag.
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
import app.core.OnSubscribeLift;
import app.core.OnSubscribeReduceSeed;
import app.core.OperatorDistinctUntilChanged;
import app.core.Actions;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Session store keeping the sessions of the configured ids in a shared cache.
 */
public class ItemRepositoryImpl implements SessionStore2 {

    private static final Logger logger = LoggerFactory.getLogger(ItemRepositoryImpl.class);

    final DataStore2 dao = StoreHolder2.Instance.getStore();

    /**
     * Obtained from the store once, when the object is constructed.
     */
    final DataStore2.LoadCounter dbQuery = dao.getLoadCounter();

    List<Long> ids;

    private DateTime settings;

    /**
     * Null until the first cache() call and again after reset; queries must go through cache().
     */
    private Observable<Map<Long, Session3>> cache;

    private String title;

    private String subtitle;

    private boolean flag;

    @Override
    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    /**
     * Returns the media item of the given page from the cache.
     * @return  The media item from cache
     */
    @Override
    public Observable<MediaItem> loadPageInfo(long pageId) {
        return cache().flatMap(new OrderMapper2(this, pageId));
    }

    @Override
    public Observable<Reservation> loadItem(long id) {
        return cache().flatMap(new ItemMapper(this, id));
    }

    @Override
    public Observable<Reservation> loadFirst() {
        Observable states = Observable.create(new OnSubscribeMap(cache().flatMap(new SessionValuesMapper(this)), new StateExtractor(this)));
        // Consecutive elements whose IdMapper keys are equal are emitted only once, so repeats
        // that sit next to each other are dropped while later recurrences still pass.
        return Observable.create(new OnSubscribeLift(states.onSubscribe, new OperatorDistinctUntilChanged<>(new IdMapper(this))));
    }

    @Override
    public Observable<Subscription3> loadState(long pageId) {
        return cache().flatMap(new RecordMapper(this, pageId));
    }

    @Override
    public Observable<Subscription3> loadSummary() {
        return Observable.create(new OnSubscribeMap(cache().flatMap(new SessionListMapper(this)), new RecordExtractor(this)));
    }

    @Override
    public Observable<Map<Long, Session3>> cache() {
        // The observable is created once and kept, so repeated calls return the same instance
        // until reset clears it.
        if (cache == null) {
            cache = CachedObservable.from(Observable.create(new OnSubscribeFromCallable(new SessionMapLoader(this))), 16);
        }
        return cache;
    }

    @Override
    public void setSettings(DateTime settings) {
        this.settings = settings;
    }

    @Override
    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    @Override
    public DateTime getSettings() {
        return settings;
    }

    @Override
    public boolean isFlag() {
        return flag;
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
    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public Observable<SummaryItem> itemsFor(long id) {
        return cache().flatMap(new PageListMapper(this, id));
    }

    @Override
    public Single<Integer> countFor(long id) {
        // Reduces the flat-mapped elements with a seed of 0 and the COUNTER function, and toSingle
        // then takes the one reduced value, which is 0 when nothing is emitted for the id.
        return Observable.create(new OnSubscribeReduceSeed(cache().flatMap(new PageListRefMapper(this, id)), 0, InternalObservableUtils.COUNTER)).toSingle();
    }

    @Override
    public Single<Boolean> addItem(long id, String key) {
        return Observable.create(new OnSubscribeMap(cache(), new AddPageAction(this, id, key))).toSingle();
    }

    @Override
    public Single<Boolean> addItems(long id, Collection<Long> items) {
        // The map step is done by RemovePagesAction with the given id and items, and toSingle
        // takes its one result.
        return Observable.create(new OnSubscribeMap(cache(), new RemovePagesAction(this, id, items))).toSingle();
    }

    /**
     * Clears title, subtitle, ids and cache; settings and flag keep their values across a reset.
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
}
