/*
 * Serves each DataStore query from one lazily built LoadingSession. loadSession caches a stream
 * that maps the stored session id through StopLookup and then SessionBuilder. Each list, find and
 * update method maps that cached session through a small function object. The session id and
 * source name are set through deleteRecord and deleteBarcode, and computeCapacity derives the
 * figures ItemLoader relies on.
 */
package app.core;

import java.util.Collection;

import app.core.Observable;
import app.core.CachedObservable;
import app.core.Single;
import app.core.OnSubscribeFromCallable;
import app.core.OnSubscribeMap;
import app.core.ScalarSynchronousObservable;

@SuppressWarnings("rawtypes")
public abstract class LoadingRepositoryBase implements DataStore {

    final DataStore2 database;
    final DataStore2.CacheApi writer;
    final DataStore2.ChainTable reader;
    /**
     * Stays null until deleteBarcode sets it; getSourceName returns it as is.
     */
    private String sourceName = null;

    /**
     * Read only when loadSession first builds the cache, so it must be set through deleteRecord
     * before the first query.
     */
    private long sessionId;
    /**
     * Null until the first loadSession call; after that every query shares it, so later sessionId
     * changes do not reach it.
     */
    private Observable<LoadingSession> cachedSession;

    @SuppressWarnings("unchecked")
    public LoadingRepositoryBase(final DataStore2 database) {
        super();
        this.database = database;
        this.writer = database.getCacheApi();
        this.reader = database.getChainTable();
    }

    /**
     * Only stores the id; it takes effect only if called before loadSession has cached the
     * session.
     */
    @Override
    public void deleteRecord(final long sessionId) {
        this.sessionId = sessionId;
    }

    // the session is built once and then shared by all callers
    protected Observable<LoadingSession> loadSession() {
        if (this.cachedSession == null) {
            // The chain starts from the id as a single value, maps it by StopLookup and then
            // SessionBuilder, and wraps the result in CachedObservable so subscribers reuse the
            // built session.
            this.cachedSession = CachedObservable.from(Observable.create(new OnSubscribeMap(Observable.create(new OnSubscribeMap(ScalarSynchronousObservable.create(Long.valueOf(this.sessionId)),
                new StopLookup(this))), new SessionBuilder(this))), 16);
        }
        return this.cachedSession;
    }

    @Override
    public Observable<SyncCursor> listSlots() {
        return Observable.create(new OnSubscribeMap(this.loadSession(), new HeaderExtractor(this)));
    }

    @Override
    public Observable<LoadingDeviationItem> listHistory() {
        // ItemsFlattener turns the session into its items and ItemConverter converts each one,
        // giving a stream of deviation items.
        return Observable.create(new OnSubscribeMap(this.loadSession().flatMap(new ItemsFlattener(this)), new ItemConverter(this)));
    }

    @Override
    public Observable<MediaItem> listStocks() {
        return Observable.create(new OnSubscribeMap(this.loadSession(), new OrderExtractor(this)));
    }

    @Override
    public Observable<Reservation> listRecords() {
        return Observable.create(new OnSubscribeMap(this.loadSession(), new StopExtractor(this)));
    }

    @Override
    public Observable<ItemEntry> findActivity(final String code) {
        return Observable.create(new OnSubscribeMap(this.loadSession(), new ItemByCodeLookup(this, code)));
    }

    @Override
    public Observable<LoadingCapacity> listContainers() {
        return Observable.create(new OnSubscribeMap(this.loadSession(), new ResultConverter(this)));
    }

    /**
     * Sums every item's level into loaded, and copies the header's priority into processed and its
     * retry count into planned. E.g. levels 2 and 5 with priority 3 and retry count 10 give loaded
     * 7, processed 3 and planned 10; an empty item map gives loaded 0.
     */
    protected LoadingCapacity computeCapacity(final LoadingSession session) {
        int loadedLevel = 0;
        for (final ItemEntry item : session.getItems()) {
            loadedLevel += item.getLevel().intValue();
        }
        final SyncCursor header = session.getHeader();
        final LoadingCapacity sum = new LoadingCapacity();
        sum.setProcessed(header.getPriority());
        sum.setPlanned(header.getRetryCount());
        sum.setLoaded(loadedLevel);
        return sum;
    }

    @Override
    public Observable<ItemEntry> findItem(final String barcode) {
        return Observable.create(new OnSubscribeMap(this.loadSession(), new ActivityByNameMapper(this, barcode)));
    }

    /**
     * The callable runs when the stream is subscribed, once per subscriber; flush works the same
     * way.
     */
    @Override
    public Observable<Void> clearAll() {
        return Observable.create(new OnSubscribeFromCallable(new ClearDispatch(this)));
    }

    @Override
    public Observable<Void> flush() {
        return Observable.create(new OnSubscribeFromCallable(new StartTask(this)));
    }

    public String getSourceName() {
        return this.sourceName;
    }

    @Override
    public void deleteBarcode(final String sourceName) {
        this.sourceName = sourceName;
    }

    /**
     * toSingle needs exactly one value, which the single cached session provides.
     */
    @Override
    public Single<Boolean> updateNote(final long recordID, final String text) {
        return Observable.create(new OnSubscribeMap(this.loadSession(), new ActivityPredicate(this, recordID, text))).toSingle();
    }

    @Override
    public Single<Boolean> updateFlags(final long recordID, final Collection<Long> flagIds) {
        return Observable.create(new OnSubscribeMap(this.loadSession(), new StopMembershipFilter(this, recordID, flagIds))).toSingle();
    }

    /**
     * Unlike the other queries this one flat-maps, so SlotListMapper may produce several summary
     * items from the one session.
     */
    @Override
    public Observable<SummaryItem> findStock(final long warehouseOrderStatusId) {
        return this.loadSession().flatMap(new SlotListMapper(this, warehouseOrderStatusId));
    }

    @Override
    public Single<Integer> countRecords() {
        return Observable.create(new OnSubscribeMap(this.loadSession(), new CapacityMapper(this))).toSingle();
    }

}
