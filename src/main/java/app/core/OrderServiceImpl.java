/*
 * Implements OrderService on top of a DataStore2. Reads go through four sub-stores taken once in
 * the constructor, while confirming and beginning work is handed to a RouteManager,
 * OrderController or StopAssignmentService built anew on each call. getOrderDetails and
 * saveDetails put their work in a task that runs on subscription, while the plain getters query
 * directly on the caller's thread. itemQueries, packageQueries and containerQueries are
 * package-visible because LoadDetailsTask, ItemMapper4 and OrderRowMapper reach back into this
 * service for them.
 */
package app.core;

import java.util.Collections;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OrderServiceImpl implements OrderService {

    private static final Logger log = LoggerFactory
            .getLogger(OrderServiceImpl.class);

    private final ServiceApi settings;

    private final DataStore2 api;

    final DataStore2.ListStore itemQueries;

    final DataStore2.ChainTable packageQueries;

    final DataStore2.LoadCounter containerQueries;

    private final DataStore2.SizeRepository barcodeQueries;

    public OrderServiceImpl(DataStore2 dataStore, ServiceApi settings) {
        this.api = dataStore;
        this.settings = settings;
        this.itemQueries = dataStore.getListStore();
        this.packageQueries = dataStore.getChainTable();
        this.barcodeQueries = dataStore.getSizeRepository();
        this.containerQueries = dataStore.getLoadCounter();
    }

    @Override
    public Observable<StopBundle> getOrderDetails(
            long stopItemId) {
        // The task captures this service and the id; its four lookups run when the Observable is
        // subscribed, and run again for each new subscriber.
        LoadDetailsTask task = new LoadDetailsTask(this, stopItemId);
        return Observable.create(new OnSubscribeFromCallable(task));
    }


    @Override
    public PricingInfo getConfiguration() {
        return api.getQueueRepository().createItem();
    }

    @Override
    public Observable<OrderBundle> getOrderItems(long orderId, Object... args) {
        // findOrdersByPackage is called now, when the Observable is created; ItemMapper4 then
        // turns each emitted MediaItem into an OrderBundle and forwards args to the photo info
        // query.
        return Observable.create(new OnSubscribeMap(this.packageQueries.findOrdersByPackage(orderId), new ItemMapper4(this, args)));
    }

    @Override
    public VehicleProfile getOrderLine(long serviceId, int lineNo) {
        // lineNo is passed straight through as the second key; findAddress in the interface calls
        // it the address type.
        return this.barcodeQueries.getAddress(serviceId, lineNo);
    }

    @Override
    public Observable<OrderDetailBundle> getOrderRows(long orderId) {
        return Observable.create(new OnSubscribeMap(this.containerQueries.observePackagesByOrder(orderId), new OrderRowMapper(this)));
    }

    @Override
    public Single<SummaryBuilder2.Summary> saveDetails(StopBundle stopDetails) {
        DetailLoadTask task = new DetailLoadTask(this, stopDetails);
        // DetailLoadTask holds the bundle; its save work runs when the Single is subscribed, not
        // here.
        return Single.create(new SingleDefer(task));
    }

    @Override
    public boolean hasItems() {
        // True when the stop-id query for argument 1 returns at least one id; the whole id list is
        // loaded just to test its size.
        return this.itemQueries.getStopIdsByRoute(1).size() > 0;
    }

    @Override
    public Single<OrderResult> confirmStop(long stopId) {
        log.debug("confirm stop {}", stopId);
        // A new RouteManager is built over the same DataStore2 on every call, and its result is
        // converted to a Single.
        return new RouteManager(api)
                .confirmStop(stopId)
                .toSingle();
    }

    @Override
    public Single<OrderResult> confirmAndAcceptStop(long stopId) {
        log.debug("confirm and accept stop {}", stopId);
        return new RouteManager(api)
                .confirmAndAcceptStop(stopId)
                .toSingle();
    }

    @Override
    public Observable<AssignmentResult> beginStop(long stopId, String user, boolean whatever) {
        log.debug("begin stop {}", stopId);
        // The one stop is wrapped in a single-element list because beginStops takes a list of ids;
        // the second and third arguments, named barcode and cancel in the interface, pass through
        // unchanged.
        return new StopAssignmentService(api, settings).beginStops(Collections.singletonList(stopId), user, whatever);
    }

    @Override
    public MediaItem getOrder(long orderId) {
        return this.packageQueries.getOrder(orderId);
    }


    @Override
    public Single<OrderActionResult> confirmOrder(long stopId, long orderId) {
        // The order is loaded first so the controller receives its row id and getCadisId value
        // instead of the raw orderId; if getOrder returns null, the log call throws a
        // NullPointerException before anything is confirmed.
        MediaItem revisionBean = this.packageQueries.getOrder(orderId);
        log.debug("confirm order {}/{} requested.", revisionBean.getRowId(), revisionBean.getVersion());
        return new OrderController(api)
                .confirm(stopId, revisionBean.getRowId(), revisionBean.getCadisId());
    }

    @Override
    public Single<OrderActionResult> confirmOrderAndAccept(long stopId, long orderId) {
        // Same lookup as confirmOrder; only the controller method called differs.
        MediaItem revisionBean = this.packageQueries.getOrder(orderId);
        log.debug("confirm order {}/{} requested.", revisionBean.getRowId(), revisionBean.getVersion());
        return new OrderController(api)
                .confirmAndAccept(stopId, revisionBean.getRowId(), revisionBean.getCadisId());
    }

}
