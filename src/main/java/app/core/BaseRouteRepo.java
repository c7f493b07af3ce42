/*
 * Shared base for route repositories that keeps the session, the session's chain table and cache
 * API, and the service settings, and builds the RouteSource2 read paths as reactive chains. Each
 * chain is put together from small helper functions such as RouteStopLoader, StopEventLoader,
 * RouteMapper and SummaryMapper2. Those helpers read these protected fields back through the repo
 * reference they are given. Subclasses supply the processor, stop-store and data-store factories.
 */
package app.core;

import java.util.List;

import app.core.Observable;
import app.core.CachedObservable;
import app.core.Single;
import app.core.OnSubscribeMap;
import app.core.OnSubscribeFromIterable;
import app.core.OnSubscribeLift;
import app.core.OperatorToObservableList;
import app.core.OperatorZip;
import app.core.SingleFromCallable;
import app.core.SingleOnSubscribeMap;
import app.core.ScalarSynchronousObservable;

public abstract class BaseRouteRepo implements RouteSource2 {
    protected final DataStore2 session;
    /**
     * Both tables are taken from the session once in the constructor, so a repo stays bound to
     * that session for its lifetime.
     */
    protected final DataStore2.ChainTable routeStore;
    protected final DataStore2.CacheApi stopStore;
    protected final ServiceApi settings;

    public BaseRouteRepo(DataStore2 session, ServiceApi api) {
        this.settings = api;
        this.session = session;
        this.routeStore = session.getChainTable();
        this.stopStore = session.getCacheApi();
    }

    @Override
    public Loader createLoader() {
        return this.createSummary2();
    }

    /**
     * Picks the loader from the tertiary lookup's minimum(null). A value of 0 gives
     * ContainerLoader and 1 gives EquipmentLoader; any other value, such as 7, also gives
     * ContainerLoader.
     */
    public BaseLoader createSummary2() {
        ServiceApi.Lookup config = settings.getTertiary();
        int mode = config.minimum(null);
        switch (mode) {
            case 0:
                return new ContainerLoader(session);
            case 1:
                return new EquipmentLoader(session);
            default:
                return new ContainerLoader(session);
        }
    }

    @Override
    public Observable<PickBatch> fetchStops(List<Long> list) {
        // Each id becomes the cache API's status stream for that id, and flatMap merges the
        // streams, so statuses are not grouped per id.
        Observable stops = Observable.create(new OnSubscribeFromIterable(list)).flatMap(new RouteStopLoader(this));
        // Collects every merged status into one list, which is emitted only after all per-id
        // streams complete.
        Observable values = Observable.create(new OnSubscribeLift(stops.onSubscribe, OperatorToObservableList.Holder.INSTANCE));
        // The list becomes a string-keyed map of summaries, and the map's values are then emitted
        // one by one. Output therefore follows the map entries, not the input ids.
        return Observable.create(new OnSubscribeMap(values, new StopListMapper(this)))
                .flatMap(new ValuesToStops(this));
    }

    @Override
    public Observable<LoadingStatusItem> loadStatus(long stopId) {
        // Caching lets the zip below and the flatMap that feeds it share one subscription to the
        // status stream. 16 is the cache's initial capacity hint.
        Observable stop = CachedObservable.from(stopStore.observeStatusById(Long.valueOf(stopId)), 16);
        Observable syncCursor = stop.flatMap(new StopEventLoader(this));
        RouteMapper mapper = new RouteMapper(this);
        Observable zip = ScalarSynchronousObservable.create((Object) new Observable[]{stop, syncCursor});
        OperatorZip zipper = new OperatorZip<>(mapper);
        return Observable.create(new OnSubscribeLift(zip.onSubscribe, zipper));
    }

    @Override
    public Single<Remark> loadRemark() {
        RouteLoadTask action = new RouteLoadTask(this);
        // RouteLoadTask runs on subscription, and the stop it returns is mapped to a Remark.
        Single current = Single.create(new SingleFromCallable(action));
        StopInfoMapper mapper = new StopInfoMapper(this);
        return Single.create(new SingleOnSubscribeMap(current, mapper));
    }

    @Override
    public PackageRepository2 createPackageRepository() {
        return new PackageRepository2();
    }

    @Override
    public Observable<StockRecord> loadStockRecords(List<Long> list) {
        Observable ids = Observable.create(new OnSubscribeFromIterable(list));
        Observable reservations = Observable.create(new OnSubscribeMap(ids, new OrderLoader(this)));
        return Observable.create(new OnSubscribeMap(reservations, new SummaryMapper2(this)));
    }

    @Override
    public NameLookup getNameLookup() {
        return settings.getTertiary().getNameLookup();
    }

    @Override
    public long addStatus(long id, String statusId) {
        Reservation cursor = routeStore.getOrderStatusById(id);
        // The new status row copies the reservation's booking id and update time, starts with zero
        // loaded, unloaded and unchanged counts, and is enabled. The inserted row's lastSeen value
        // is returned.
        SyncCursor record = new SyncCursor()
                .setReservationId(cursor.getBookingId().longValue())
                .setUpdatedAt(cursor.getUpdatedAt())
                .setStatusId(statusId)
                .setLoadedCount(0)
                .setUnloadedCount(0)
                .setUnchangedCount(0)
                .setEnabled(true);
        return stopStore.insertEquipmentStatus(record).getLastSeen();
    }

    @Override
    public boolean supports(String value) {
        return settings.getTertiary().allowsAdditional(value);
    }
}
