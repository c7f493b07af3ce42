/*
 * Order data source over an injected DataStore2. Reads return streams that map store rows into
 * bundles: state-1 stops through StopBundleMapper, a package's orders through RecordMapper2, and
 * an order's packages through EntryMapper. Each mapper reads the tables held here. Writes are
 * Singles: saveStop and saveStops produce summaries, and deleteStops runs a DeleteJob through the
 * session.
 */
package app.core;

import app.core.DataStore2.ListStore;
import app.core.DataStore2.SizeRepository;

import java.util.List;

public class PageStore implements OrderDataSource {

    final DataStore2 session;
    private final ServiceApi settings;
    final ListStore pageTable;
    final DataStore2.ChainTable itemTable;
    final DataStore2.LoadCounter tagTable;
    private final SizeRepository statsTable;

    public PageStore(DataStore2 store, ServiceApi settings) {
        this.session = store;
        this.settings = settings;
        pageTable = store.getListStore();
        itemTable = store.getChainTable();
        tagTable = store.getLoadCounter();
        statsTable = store.getSizeRepository();
    }

    @Override public Observable<StopBundle> observeStops() {
        // The state-1 stop list is fetched when observeStops is called, not at subscription, so
        // every subscriber sees that same result.
        return Observable.create(new OnSubscribeMap(Observable.create(new ScalarSynchronousObservable.JustOnSubscribe(pageTable.getStopsByState(1))), new StopBundleMapper(this)));
    }
    @Override public Observable<OrderBundle> queryOrders(long page,Object... args) {
        // The args are carried in RecordMapper2 and reach only the customer lookup.
        return Observable.create(new OnSubscribeMap(itemTable.findOrdersByPackage(page), new RecordMapper2(this, args)));
    }
    @Override public Observable<OrderDetailBundle> observeStopDetail(Long id) {
        Observable detail = Observable.create(new OnSubscribeMap(tagTable.observePackagesByOrder(id.longValue()), new EntryMapper(this)));
        return detail;
    }

    @Override public Single<SummaryBuilder2.Summary> saveStop(StopBundle bundle) {
        // SingleDefer calls StopLoadTask only at subscription, once for each subscriber.
        return Single.create(new SingleDefer<SummaryBuilder2.Summary>(new StopLoadTask(this, bundle)));
    }
    @Override public Single<SummaryBuilder2.Summary> saveStops(List<StopBundle> records) {
        return Single.create(new SingleDefer<SummaryBuilder2.Summary>(new SaveTask(this, records)));
    }
    @Override public Single<Void> deleteStops(List<Long> ids) {
        // SingleFromCallable runs DeleteTask at subscription, so each new subscription executes
        // the delete again.
        return Single.create(new SingleFromCallable<Void>(new DeleteTask(this, ids)));
    }

    @Override public MediaItem getRevision(long pageId) {
        return itemTable.getOrder(pageId);
    }
    @Override public VehicleProfile getOrderItem(long pageId, int appId) {
        return statsTable.getVehicleProfile(pageId, appId);
    }

    @Override public StopAssignmentService getSyncState() {
        // Each call creates a new service, and nothing is cached between calls.
        return new StopAssignmentService(session, settings);
    }
    @Override public StopCanceller getLocationProvider() {
        return new StopCanceller();
    }
    @Override public OrderCancellationService getPreferences() {
        return new OrderCancellationService();
    }

    @Override public PricingInfo getSettings() {
        return session.getQueueRepository().createItem();
    }
}
