/*
 * Drives a stop-detail screen: it builds a reactive graph over the repository's stop stream,
 * combines stop item, summary, package items and order bundles into one StopFlowParams, and hands
 * it to ViewDataLoader. List clicks, barcode scans and dialog answers are routed to action
 * methods. Those methods either call statusManager, orderActions or repository, or launch
 * activities under fixed request codes that onActivityResult later matches. Each long-lived
 * subscription sits in a field and is closed before it is replaced and again in onDestroy. Methods
 * that read model need it to hold a value first, since only onShowDetails checks it for null.
 */
package app.core;

import android.support.v4.content.ContextCompat;

import kam.android.ids.R;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import app.core.Observable;
import app.core.Actions;
import app.core.CachedObservable;
import app.core.Single;
import app.core.SingleSubscribeOn;
import app.core.Subscription2;
import app.core.Subscriber;
import app.core.OperatorOnBackpressureBuffer;
import app.core.OperatorSingle;
import app.core.OperatorSubscribeOn;
import app.core.OperatorTake;
import app.core.OnSubscribeMap;
import app.core.OnSubscribeLift;
import app.core.OperatorObserveOn;
import app.core.OperatorToObservableList;
import app.core.OperatorZip;
import app.core.RxRingBuffer;
import app.core.ScalarSynchronousObservable;
import app.core.ScalarSynchronousSingle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import rx.Scheduler;

/**
 * The view passed in serves both as the base presenter's view and as activityProvider; every UI
 * call in this class goes through that field.
 */
public class StopDetailsPresenter3 extends BasePresenter4<StopPreviewView> implements StopContentView {
    /**
     * Supplies the worker scheduler that loadData, startStops and observeOrder subscribe on.
     */
    private final SubscribeSchedulerProvider subscribeSchedulers;
    /**
     * Supplies the scheduler on which those same three pipelines deliver their results.
     */
    private final ObserveSchedulerProvider observeSchedulers;
    /**
     * Subscription of the current loadData graph; loadData closes it before subscribing again, so
     * only one load is live at a time.
     */
    protected Subscription2 dataSubscription;
    /**
     * Set by observeStopUpdates, which closes the previous value before storing a new one.
     */
    protected Subscription2 statusSubscription;
    /**
     * May be null: setLoading and processBarcode test for that, while sendBarcodeStatus and the
     * onCheckIn, onCancel, onSwap and onDeliver handlers call it directly.
     */
    protected ActionDispatcher statusManager;
    protected StopFlowParams model;
    /**
     * Replaced by applyFilter and set to null by clearFilter, which runs on a null elapsed time or
     * when request 10 ends without RESULT_OK.
     */
    private SelectionState selectionState;
    /**
     * Created once in the constructor and used only by onFinishStop.
     */
    protected StopFlowDispatcher stopRunner;
    /**
     * Set as listener on every package item built in createPackageItem.
     */
    private final ChangeListener<OrderContentItem> packageListener = new PackageItemHandler(this);
    /**
     * Set as listener on every order item built in createOrderItem.
     */
    private final ChangeListener<OrderItem> orderListener = new StopItemAddedListener(this);
    /**
     * Holds the cancellation subscription from observeOrder; it is closed before each new
     * cancellation and in onDestroy.
     */
    protected Subscription2 orderSubscriptionRef;
    /**
     * Replaced on every onBarcode, so onMarkHandled, onResetStatus and onObserveStatus act through
     * the handler of the latest scan and need a scan to have happened first.
     */
    protected BaseScanHandler orderActions;
    protected OrderDataSource repository;
    /**
     * Holds the subscription from startStops; it is closed before each new start and in onDestroy.
     */
    protected Subscription2 orderSubscription;
    protected DataProvider settings;
    protected StopActionRequest interactor;
    /**
     * Passed to applyStopAction by applyPendingStopAction; the start value 0 falls into the
     * default case there, which shows the in-progress label.
     */
    protected int pendingActionId = 0;
    protected final StopPreviewView activityProvider;

    @Override
    public void onPause() {
        // The super call runs first, then loadData rebuilds the whole graph and replaces any
        // running load.
        super.onPause();
        loadData();
    }

    @Override
    public void onDestroy() {
        // All four stored subscriptions are closed before the base class tears down.
        ResourceCloser.closeAll(dataSubscription, statusSubscription, orderSubscriptionRef, orderSubscription);
        super.onDestroy();
    }

    protected StopDetailsPresenter3(StopPreviewView stopPreviewView, OrderDataSource repository, StopActionRequest interactor, SubscribeSchedulerProvider subscribeSchedulerProvider, ObserveSchedulerProvider observeSchedulerProvider, DataProvider settings, ActionDispatcher statusManager, SelectionState selectionState) {
        // The class name is handed to the base presenter, together with the view.
        super(StopDetailsPresenter3.class.getName(), stopPreviewView);
        activityProvider = stopPreviewView;
        subscribeSchedulers = subscribeSchedulerProvider;
        observeSchedulers = observeSchedulerProvider;
        this.settings = settings;
        this.repository = repository;
        this.interactor = interactor;
        // Each presenter owns its own dispatcher rather than getting one injected.
        stopRunner = new StopFlowDispatcher();
        this.statusManager = statusManager;
        this.selectionState = selectionState;
    }

    /** The scan and status callbacks' name for addPackageItem. */
    void notifyPackageScanned(Reservation order, Subscription3 itemState, boolean z) {
        addPackageItem(order, itemState, z);
    }

    // The callbacks reach the presenter's private steps through these (StopTaskCallback,
    // StopEventHandler).
    static void applyFilter(StopDetailsPresenter3 presenter, Long elapsedMillis, boolean z) {
        presenter.applyFilter(elapsedMillis, z);
    }

    static void requestPackageTasks(StopDetailsPresenter3 presenter, Subscription3 itemState) {
        presenter.requestPackageTasks(itemState);
    }

    static void confirmPackage(StopDetailsPresenter3 presenter, OrderContentItem item) {
        presenter.onPackageStatusChanged(item);
    }

    static void handleCancelError(StopDetailsPresenter3 presenter, Throwable th) {
        presenter.handleCancelError(th);
    }

    /**
     * Builds one scanned-package row and appends it to the view. The text is the status text for
     * the order's priority and the package's tier; a non-empty container label is joined with " /
     * ", so status "A" and label "B" give "A / B". Priority is unboxed, so a null priority throws.
     */
    protected void addPackageItem(Reservation order, Subscription3 itemState, boolean z) {
        Integer statusCode = order.getPriority();
        String Tier = itemState.getTier();
        String str = itemState.getChannel();
        Drawable drawable = ContextCompat.getDrawable(activityProvider.getContext(), R.drawable.ic_package_large);
        String statusText = DetailResources.StatusTextResources.getText(activityProvider.getContext(), statusCode.intValue(), Tier);
        String label = ContainerTextResources.ContainerTextLabels.getLabel(activityProvider.getContext(), statusCode, Tier, str);
        // The hint line appears only for a package scanned before; otherwise it stays null.
        String string = z ? activityProvider.getContext().getResources().getString(R.string.stop_scanned_package_hint_already_scanned) : null;
        if (label != null && label.length() > 0) {
            statusText = statusText + " / " + label;
        }
        // The row takes its position from the package quantity and its status from the order
        // priority.
        ListItem2 withPosition = new ListItem2(itemState.getId(), order.getSlotIndex(), itemState.getStatus(), statusText, string, drawable, null).setStatus(order.getPriority().intValue()).setPosition(itemState.getQuantity().intValue());
        activityProvider.addItem(withPosition);
        // After the row is added, the full data graph is reloaded as well.
        loadData();
    }

    @Override
    public void onBarcode(ScanEvent scanEvent) {
        String barcode = scanEvent.getBarcode();
        logger.info("Action 'BARCODE_SCANNED' performed ({}).", scanEvent);
        // A new handler is built from the global store and API on every scan and kept in
        // orderActions for the later dialog handlers.
        orderActions = new BaseScanHandler(StoreHolder2.Instance.getStore(), ConfigHolder2.Instance.getApi(), new OrderStatusCalculator());
        orderActions.scanBarcode(new StopTaskCallback(this, barcode, scanEvent), barcode);
        // Feedback is played once scanBarcode has returned.
        scanEvent.playFeedback();
    }

    private void applyFilter(Long elapsedMillis, boolean z) {
        // A null elapsed time turns the filter off; any other value builds a fresh SelectionState
        // with it and the flag.
        if (elapsedMillis == null) {
            clearFilter();
        } else {
            selectionState = new SelectionState().setElapsedMillis(elapsedMillis).setEnabled(z);
        }
    }

    private void clearFilter() {
        selectionState = null;
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        // Request codes are matched to the launches in this class: 1 and 2 the finalize chain, 3
        // openPackageStatus, 4 openOrderStatus, 9 openStopStatus and 10 requestPackageTasks. Code
        // 5 from openWaiting reaches the default case. A result code of -1 is Activity.RESULT_OK.
        switch (i) {
            case 1:
                // When request 1 succeeds, FinalizeStopActivity is started under code 2, so its
                // outcome lands in case 2. Any other result drops the data held in StopDataHolder.
                if (i2 == -1) {
                    activityProvider.launchIntentForResult(new Intent(activityProvider.getContext(), FinalizeStopActivity.class), 2);
                    return;
                } else {
                    StopDataHolder.INSTANCE.clear();
                    return;
                }
            case 2:
                if (i2 == -1) {
                    activityProvider.finish();
                    return;
                }
                break;
            case 3:
                // The store filled by openPackageStatus is reset before the result is checked, so
                // it is cleared on every outcome.
                StoreHolder.getInstance().reset();
                if (i2 == -1) {
                    logger.info("Package status selection succeeded.");
                    activityProvider.reloadData();
                    return;
                } else if (i2 == 1) {
                    logger.info("Package status selection succeeded.");
                    activityProvider.reloadData();
                    activityProvider.onPackageStatusChanged(intent.getIntExtra("orderType", 1), intent.getIntExtra("modifiedOrders", 0));
                    return;
                }
                break;
            case 4:
                // Clears what openOrderStatus put into ApiHolder, whatever the result.
                ApiHolder.getInstance().clear();
                if (i2 == -1) {
                    activityProvider.reloadData();
                    return;
                }
                break;
            case 6:
                if (i2 != -1) {
                    break;
                }
                // Needs RESULT_OK and an intent whose extras hold "barcode" and "cadisOrderId".
                lookupOrder(intent.getExtras().getString("barcode"), intent.getExtras().getString("cadisOrderId"));
                break;
            case 7:
                // Runs whatever the result code is. A barcode status is sent again only when a
                // cached result exists and reports true; the cache is cleared in every case.
                StopBeginResultCache stopBeginResultCache = new StopBeginResultCache();
                if (stopBeginResultCache.hasResult() && stopBeginResultCache.loadResult().getResult().getStatus()) {
                    sendBarcodeStatus(stopBeginResultCache.loadResult().getResult().getBarcode());
                }
                stopBeginResultCache.clearResult();
                return;
            case 8:
                if (i2 == -1) {
                    // Rebuilds the scanned package from extras: orderId becomes createdAt,
                    // orderType the priority, packageId the start time, packageType the quantity,
                    // and barcode, status and substatus the status, tier and channel. The false
                    // flag means no already-scanned hint.
                    addPackageItem(new Reservation().setCreatedAt(intent.getExtras().getLong("orderId")).setPriority(Integer.valueOf(intent.getExtras().getInt("orderType"))), new Subscription3().setStartTime(intent.getExtras().getLong("packageId")).setQuantity(Integer.valueOf(intent.getExtras().getInt("packageType"))).setStatus(intent.getExtras().getString("barcode")).setTier(intent.getExtras().getString("status")).setChannel(intent.getExtras().getString("substatus")), false);
                }
                break;
            case 9:
                if (i2 == -1) {
                    // On success the view reloads and stop updates are observed again. The
                    // selection set by openStopStatus is reset in every case.
                    activityProvider.reloadData();
                    observeStopUpdates();
                }
                ItemSource.getInstance().reset();
                return;
            case 10:
                // Resets the store put there by requestPackageTasks. Success reloads the view; any
                // other result clears the filter.
                StoreHolder.getInstance().reset();
                if (i2 == -1) {
                    activityProvider.reloadData();
                    return;
                } else {
                    clearFilter();
                    return;
                }
            default:
                return;
        }
    }

    /**
     * The package options dialog answers both for the scanned package (ScanNotification, from
     * onListItemClick) and for the selected packages.
     */
    @Override
    public void onLoadResult(int actionId, DialogEvent event) {
        // Any event that is not a ScanNotification is handed to onPackageAction, which casts it to
        // PackageListEvent.
        if (event instanceof ScanNotification) {
            onDialogAction(actionId, event);
        } else {
            onPackageAction(actionId, event);
        }
    }

    @Override
    public void onListItemClick(ListItem2 listItem2) {
        // The item is wrapped in a ScanNotification so that the dialog's answer comes back through
        // onLoadResult to onDialogAction.
        List<ChoiceItem> actions = new PackageActionProvider2().getActions(listItem2);
        activityProvider.showPackageOptions(listItem2.getTitle(), actions, new ScanNotification(listItem2));
    }

    @Override
    public void onDialogAction(int i, DialogEvent dialogEvent) {
        // Order status uses the item's parent id and status; package status uses its own id and
        // position. Any other action id does nothing.
        ListItem2 listItem2 = ((ScanNotification) dialogEvent).item;
        if (i == R.id.action_order_set_status) {
            openOrderStatus(Collections.singletonList(Long.valueOf(listItem2.getParentId())), listItem2.getStatus());
        } else if (i == R.id.action_package_set_status) {
            openPackageStatus(Collections.singletonList(Long.valueOf(listItem2.getId())), listItem2.getPosition());
        }
    }

    protected void lookupBarcode(String str, ScanEvent scanEvent) {
        // The barcode and scan event go into the SaveCallback, and the barcode is also passed to
        // the processor.
        new StopBarcodeProcessor().process(new SaveCallback(this, str, scanEvent), str);
    }

    protected void setLoading(boolean z) {
        // Does nothing when no statusManager was given.
        if (statusManager != null) {
            statusManager.setLoading(z);
        }
    }

    void processBarcode(String str, ScanEvent scanEvent) {
        // Without a statusManager the barcode is only shown in the view. With one, a notify
        // request is sent and loading is switched on. Sound is disabled on both paths.
        if (statusManager == null) {
            activityProvider.showBarcode(str);
            scanEvent.setSoundEnabled(false);
            return;
        }
        scanEvent.setSoundEnabled(false);
        sendBarcodeStatus(str);
        statusManager.setLoading(true);
    }

    private void sendBarcodeStatus(String str) {
        // The callback gets the same barcode, so the answer can be matched to it.
        statusManager.requestNotify(str, new ActionCallbacks(this, str));
    }

    private void lookupOrder(String str, String str2) {
        // The order id is what gets processed; the barcode only travels inside the listener.
        new StopBarcodeProcessor().processSingle(new SaveListener(this, str), str2);
    }

    @Override
    public void onStopSelected(DialogEvent dialogEvent) {
        // The event must be a StopEvent; its stop id is unboxed, so a null id throws.
        activityProvider.openOrder(((StopEvent) dialogEvent).stop.getId().longValue());
    }

    /**
     * Called from onPause, addPackageItem and onLoadingChanged. Each call builds a new graph,
     * closes the previous load, subscribes on the worker scheduler, delivers on the observe
     * scheduler, and hands the result to ViewDataLoader.
     */
    final void loadData() {
        logger.info("LOAD: Loading data for the view to show ...");
        Observable<StopFlowParams> stopObservable = buildStopObservable();
        logger.debug("Subscribing to the observable graph.");
        ResourceCloser.closeAll(dataSubscription);
        // Subscribe on the worker scheduler, deliver on the observing scheduler.
        Scheduler subscribeScheduler = subscribeSchedulers.getScheduler();
        Observable subscribed;
        // A scalar source takes its own scheduling shortcut; every other source is wrapped in
        // OperatorSubscribeOn.
        if (stopObservable instanceof ScalarSynchronousObservable) {
            subscribed = ((ScalarSynchronousObservable) stopObservable).scalarScheduleOn(subscribeScheduler);
        } else {
            subscribed = Observable.create(new OperatorSubscribeOn(stopObservable, subscribeScheduler));
        }
        Scheduler observeScheduler = observeSchedulers.getScheduler();
        // The observeOn queue is sized with the shared ring-buffer size.
        int bufferSize = RxRingBuffer.SIZE;
        Observable observed;
        if (subscribed instanceof ScalarSynchronousObservable) {
            observed = ((ScalarSynchronousObservable) subscribed).scalarScheduleOn(observeScheduler);
        } else {
            OperatorObserveOn observeOperator = new OperatorObserveOn<>(observeScheduler, bufferSize);
            observed = Observable.create(new OnSubscribeLift(subscribed.onSubscribe, observeOperator));
        }
        dataSubscription = Observable.subscribe(new ViewDataLoader(this), observed);
    }

    /**
     * One CachedObservable over repository.observeStops feeds every branch. Summaries and order
     * lists zip into order items, order bundles map to package lists, and those zip into package
     * items. These results join the status summary, the stop item and the list of order bundles in
     * the final zip.
     */
    private Observable<StopFlowParams> buildStopObservable() {
        logger.debug("Building observable-graph ...");
        CachedObservable replayed = CachedObservable.from(repository.observeStops(), 16);
        Observable<OrderItem> orderItems = buildOrderItems(buildStopStateStream(replayed), buildOrderList(replayed));
        Observable<OrderBundle> orderBundles = buildOrderPackages(replayed);
        Observable<List<OrderDetailBundle>> mapOrderPackages = mapOrderPackages(orderBundles);
        OperatorToObservableList listOperator = OperatorToObservableList.Holder.INSTANCE;
        // The order bundles are gathered into one list for the fourth source of the final zip.
        Observable orderBundleList = Observable.create(new OnSubscribeLift(orderBundles.onSubscribe, listOperator));
        // The argument order here differs from the order inside the zip: combineStopState puts the
        // stop item first and the package items third.
        return combineStopState(buildPackageItems(orderItems, mapOrderPackages), buildStopStatus(replayed), buildStopItem(replayed), orderBundleList);
    }

    private Observable<SummaryBuilder2.Summary> buildStopStatus(Observable<StopBundle> observable) {
        // All stop bundles are gathered into one list before SummaryMapper8 turns them into a
        // summary.
        OperatorToObservableList listOperator = OperatorToObservableList.Holder.INSTANCE;
        return Observable.create(new OnSubscribeLift(observable.onSubscribe, listOperator)).flatMap(new SummaryMapper8(this));
    }

    private Observable<StopFlowParams> combineStopState(Observable<List<ListItemSource>> observable, Observable<SummaryBuilder2.Summary> observable2, Observable<RouteSearchParams> observable3, Observable<List<OrderBundle>> observable4) {
        DescriptionCombiner combiner = new DescriptionCombiner(this);
        // The combiner receives the sources in array order: stop item, summary, package items,
        // order bundle list.
        Observable sources = ScalarSynchronousObservable.create((Object) new Observable[]{observable3, observable2, observable, observable4});
        OperatorZip zipOperator = new OperatorZip<>(combiner);
        return Observable.create(new OnSubscribeLift(sources.onSubscribe, zipOperator));
    }

    private Observable<RouteSearchParams> buildStopItem(Observable<StopBundle> observable) {
        // Only the first stop bundle passes, and it goes through OperatorSingle before
        // StopItemMapper2 maps it to the stop item.
        OperatorTake countOperator = new OperatorTake<>(1);
        Observable limited = Observable.create(new OnSubscribeLift(observable.onSubscribe, countOperator));
        OperatorSingle filterOperator = OperatorSingle.Holder.INSTANCE;
        Observable filtered = Observable.create(new OnSubscribeLift(limited.onSubscribe, filterOperator));
        StopItemMapper2 stopItemMapper = new StopItemMapper2(this);
        return Observable.create(new OnSubscribeMap(filtered, stopItemMapper));
    }

    private Observable<List<ListItemSource>> buildPackageItems(Observable<OrderItem> observable, Observable<List<OrderDetailBundle>> observable2) {
        ItemPackageZipper itemPackageZipper = new ItemPackageZipper(this);
        // Order items are the first zip source and package lists the second, which is the order
        // ItemPackageZipper gets them in.
        Observable sources = ScalarSynchronousObservable.create((Object) new Observable[]{observable, observable2});
        OperatorZip zipOperator = new OperatorZip<>(itemPackageZipper);
        Observable zipped = Observable.create(new OnSubscribeLift(sources.onSubscribe, zipOperator));
        // Each zipped iterable is split into its elements, buffered against backpressure, then
        // collected into a single list.
        ListToItemsOperator flattenOperator = new ListToItemsOperator<>();
        Observable flattened = Observable.create(new OnSubscribeLift(zipped.onSubscribe, flattenOperator));
        OperatorOnBackpressureBuffer itemOperator = OperatorOnBackpressureBuffer.Holder.INSTANCE;
        Observable items = Observable.create(new OnSubscribeLift(flattened.onSubscribe, itemOperator));
        OperatorToObservableList listOperator = OperatorToObservableList.Holder.INSTANCE;
        return Observable.create(new OnSubscribeLift(items.onSubscribe, listOperator));
    }

    private Observable<List<OrderDetailBundle>> mapOrderPackages(Observable<OrderBundle> observable) {
        // PackageListLoader maps each order bundle to its list of detail bundles.
        return observable.flatMap(new PackageListLoader(this));
    }

    private Observable<OrderItem> buildOrderItems(Observable<SummaryBuilder2.Summary> observable, Observable<List<OrderBundle>> observable2) {
        OrderItemZipper orderItemZipper = new OrderItemZipper(this);
        // The order list comes first in the zip array, then the summary, even though the
        // parameters are declared the other way round.
        Observable sources = ScalarSynchronousObservable.create((Object) new Observable[]{observable2, observable});
        OperatorZip zipOperator = new OperatorZip<>(orderItemZipper);
        Observable zipped = Observable.create(new OnSubscribeLift(sources.onSubscribe, zipOperator));
        // Each zipped iterable is split into single order items, with a backpressure buffer after
        // it.
        ListToItemsOperator flattenOperator = new ListToItemsOperator<>();
        Observable flattened = Observable.create(new OnSubscribeLift(zipped.onSubscribe, flattenOperator));
        OperatorOnBackpressureBuffer itemOperator = OperatorOnBackpressureBuffer.Holder.INSTANCE;
        return Observable.create(new OnSubscribeLift(flattened.onSubscribe, itemOperator));
    }

    private Observable<List<OrderBundle>> buildOrderList(Observable<StopBundle> observable) {
        return observable.flatMap(new OrderListFetcher(this));
    }

    private Observable<OrderBundle> buildOrderPackages(Observable<StopBundle> observable) {
        // Cached because two branches subscribe to the order bundles: mapOrderPackages and the
        // bundle list in buildStopObservable.
        return CachedObservable.from(observable.flatMap(new OrderListLoader(this)), 16);
    }

    private Observable<SummaryBuilder2.Summary> buildStopStateStream(Observable<StopBundle> observable) {
        return observable.flatMap(new StopSummaryLoader2(this));
    }

    RouteSearchParams createStopItem(StopBundle stopBundle) {
        Stop stop = stopBundle.getStop();
        logger.trace("Create stop-item description for stop (ID: {}; cadis-ID: {}).", stop.getId(), stop.getCadisId());
        // Mode is always 1. Sequence and, below, priority are unboxed, so either being null
        // throws.
        RouteSearchParams timestamp = new RouteSearchParams().setStopId(stop.getId().longValue()).setSequence(stop.getSequence().intValue()).setMode(1).setName(stop.getName()).setTimestamp(stop.getTimestamp()).setNotes(stop.getNotes()).setLabel(stop.getLabel());
        // Without a postal code the vehicle is an empty Address instead of null, so navigateToStop
        // and openSwapBodyTracking always get an object.
        if (TextUtils.isEmpty(stop.getPostalCode())) {
            timestamp.setVehicle(new Address());
        } else {
            timestamp.setVehicle(new Address().setPostalCode(stop.getPostalCode()).setContactName(stop.getContactName()).setCode(stop.getCode()).setCity(stop.getCity()).setStreet(stop.getStreet()).setNote(stop.getNote()).setCountry(stop.getCountry()).setPhone(stop.getPhone()).setLatitude(stop.getLatitude()));
        }
        timestamp.setAddress(stopBundle.getAddress());
        timestamp.setStopInfo(stopBundle.getStopInfo()).setOrderType(stop.getPriority().intValue());
        return timestamp;
    }

    void updateStopItem(RouteSearchParams routeSearchParams, SummaryBuilder2.Summary summary) {
        logger.trace("Update stop-item description.");
        // Adds the summary's totals to those already on the item instead of replacing them; for
        // example pending 3 plus orderCount 2 gives 5, and done, rejected, matched, unmatched,
        // distance and weight add up the same way.
        routeSearchParams.setPendingCount(routeSearchParams.getPendingCount() + summary.orderCount).setDoneCount(routeSearchParams.getDoneCount() + summary.doneCount).setRejectedCount(routeSearchParams.getRejectedCount() + summary.rejectedCount).setMatchedCount(routeSearchParams.getMatchedCount() + summary.matchedCount).setUnmatchedCount(routeSearchParams.getUnmatchedCount() + summary.unmatchedCount).setDistance(routeSearchParams.getDistance() + summary.distanceTotal).setWeight(routeSearchParams.getWeight() + summary.weightTotal);
    }

    private OrderItem createOrderItem(OrderBundle orderBundle, SummaryBuilder2.Summary summary) {
        MediaItem revision = orderBundle.getRevision();
        logger.trace("Create order-item description for order (ID/Stop-ID: {}/{}; cadis-ID: {}).", revision.getRowId(), Long.valueOf(revision.getTimestamp()), revision.getPath());
        // The summary must hold an entry under the revision's row id; a missing entry leaves
        // summary2 null, and its first use below throws.
        SummaryBuilder.Summary summary2 = summary.orderSummaries.get(orderBundle.getRevision().getRowId());
        int retries = revision.getRetries();
        String title = null;
        String zipCode = null;
        String street = null;
        Reservation order = orderBundle.getOrder();
        int infantCount;
        // A missing order gives an infant count of 0 and null street, title and zip code.
        if (order == null) {
            infantCount = 0;
        } else {
            street = order.getStreet();
            infantCount = order.getInfantCount();
            title = order.getTitle();
            zipCode = order.getZipCode();
        }
        // Address type to look up for the order
        int addressType;
        // Retries 1 selects address type 2; retries 2 and every other value select 0.
        switch (revision.getRetries()) {
            case 1:
                addressType = 2;
                break;
            case 2:
                addressType = 0;
                break;
            default:
                addressType = 0;
                break;
        }
        VehicleProfile pricingInfo = repository.getOrderItem(revision.getRowId().longValue(), addressType);
        // No profile for the row id leaves the item without an address.
        Address address = pricingInfo != null
                ? new Address().setPostalCode(pricingInfo.getStreet()).setContactName(pricingInfo.getCity()).setCode(pricingInfo.getZip()).setCity(pricingInfo.getPhone()).setStreet(pricingInfo.getFullName()).setNote(pricingInfo.getNickname()).setCountry(pricingInfo.getState()).setPhone(pricingInfo.getCountry()).setLatitude(pricingInfo.getLongitude()) : null;
        // The item is enabled only when the summary counts at least one task, and its type is the
        // retry count. needsAttention starts false here; createPackageItem may later set it.
        OrderItem state = new OrderItem().setId(revision.getRowId().longValue()).setTimestamp(revision.getTimestamp()).setNotes(summary2.getLabel()).setTitle(summary2.getTitle()).setEnabled(summary2.getTaskCount() > 0).setSubtitle(revision.getDisplayName()).setType(retries)
                .setStatus(revision.getStatus()).setCode(revision.getCode()).setThumbnail(revision.getThumbnail()).setPrice(revision.getBanner()).setPosition(revision.getPoster()).setLabel(revision.getIcon()).setAddress(address).setDetails(ItemMapper5.buildSortedItems(settings.getConfiguration(), orderBundle.getDetails()))
                .setPackageCount(orderBundle.getPackageCount()).setTaskCount(orderBundle.getTaskCount()).setInfantCount(infantCount).setState(street).setNeedsAttention(false).setFooter(title).setTag(zipCode).setListener(orderListener).setBadge(revision.getRatio());
        // A label other than null or "0" gives priority 1; for example "2" gives 1, while "0"
        // gives 0.
        state.setPriority(summary2.getLabel() != null && !summary2.getLabel().equals("0") ? 1 : 0);
        return state;
    }

    /**
     * ItemPackageZipper's way in to createPackageItem.
     */
    static ListItemSource createPackageItem(StopDetailsPresenter3 owner, OrderDetailBundle orderDetailBundle, OrderItem orderItem) {
        return owner.createPackageItem(orderDetailBundle, orderItem);
    }

    /**
     * Builds one package row and feeds two results back into its order item. Without a payment,
     * subtitle and comment stay null and the row is not highlighted. Sequence, kind, priority and
     * action come from the parent order item.
     */
    private ListItemSource createPackageItem(OrderDetailBundle orderDetailBundle, OrderItem orderItem) {
        String str = null;
        String str2 = null;
        boolean isAutoRenew = false;
        StringBuilder sb = new StringBuilder();
        Passenger detail = orderDetailBundle.getDetail();
        Subscription3 payment = orderDetailBundle.getPayment();
        logger.trace("Create package-item description for package (ID/Order-ID: {}/{}; BC: {}).", detail.getPassengerId(), Long.valueOf(detail.getLoyaltyPoints()), detail.getLastName());
        if (payment != null) {
            str = payment.getTier();
            str2 = payment.getChannel();
            isAutoRenew = payment.isAutoRenew();
        }
        OrderContentItem autoRenew = new OrderContentItem();
        autoRenew.setId(detail.getPassengerId().longValue()).setTitle(detail.getLastName()).setSubtitle(str).setComment(str2).setHighlighted(isAutoRenew).setSequence(orderItem.getCount()).setKind(orderItem.getKind()).setPhotos(orderDetailBundle.getCustomer()).setPriority(orderItem.getStatus()).setAction(orderItem.getSequence()).setStatus(detail.getAge())
                .setListener(this.packageListener).setFlag(detail.getPhone());
        StringUtils.appendIfNotEmpty(sb, autoRenew.getComment());
        // Uses OR, so once any package with pending photos marks the order, later packages cannot
        // clear it.
        orderItem.setNeedsAttention(orderItem.needsAttention() || autoRenew.getPhotos() != null && autoRenew.getPhotos().isPending());
        // Replaces the notes that createOrderItem set from the summary label with the text built
        // here.
        orderItem.setNotes(sb.toString().trim());
        return autoRenew;
    }

    void applyStopAction(int i) {
        CommandBarItem detailsAction;
        // 1 gives action 2 without a label, 2 gives action 1 labelled for concluding, and 6 gives
        // -1 as showEmpty does. Anything else, including the default 0 of pendingActionId, gives
        // action 0 with the in-progress label.
        switch (i) {
            case 1:
                detailsAction = new CommandBarItem().setAction(2);
                break;
            case 2:
                detailsAction = new CommandBarItem().setAction(1).setLabel(getString(R.string.stop_action_conclude_stop));
                break;
            case 6:
                detailsAction = new CommandBarItem().setAction(-1);
                break;
            default:
                detailsAction = new CommandBarItem().setAction(0).setLabel(getString(R.string.stop_action_in_progress));
                break;
        }
        activityProvider.setState(detailsAction);
    }

    @Override
    public void onFinishStop(CommandBarItem commandBarItem) {
        logger.info("Action 'FINISH_STOP' performed.");
        // Reads model without a null check, so a finish before the first load throws.
        stopRunner.dispatch(new FlowCallbackAdapter(this), activityProvider.getContext(), model.getStops(), model.getOrders());
    }

    @Override
    public void onShowDetails() {
        // The only handler that checks model for null before using it.
        if (model != null) {
            activityProvider.openOrderDetails(model.getStops().getIds());
        }
    }

    final void observeStopUpdates() {
        // The previous stop loader is closed first. StopPickerLauncher gets the loaded stops and
        // StopErrorHandler gets failures; onRetry and a successful request 9 start it again.
        ResourceCloser.closeAll(statusSubscription);
        statusSubscription = StopDataHolder.INSTANCE.loadStopsAsync(model.getStops().getIds()).subscribe(new StopPickerLauncher(this), new StopErrorHandler(this));
    }

    @Override
    public void showStopMenu() {
        String str = null;
        RouteSearchParams stopItem = model.getStopItem();
        // The vehicle code becomes the dialog title when a vehicle is present.
        if (stopItem.getVehicle() != null) {
            str = stopItem.getVehicle().getCode();
        }
        // The stop counts as editable only when pending and done counts are equal, for example 4
        // and 4; 4 and 3 is not editable.
        StopInfo editable = new StopInfo().setSequence(stopItem.getSequence()).setStatus(stopItem.getStatus()).setOrderType(stopItem.getOrderType()).setEditable(stopItem.getPendingCount() == stopItem.getDoneCount());
        List<ChoiceItem> options = interactor.getHeaderInfo().getActions(editable);
        // With no options the view shows its no-tasks message instead of an empty dialog.
        if (options.size() > 0) {
            activityProvider.showStopChoice(str, options, new StopItemEvent(stopItem));
        } else {
            activityProvider.showNoTasks();
        }
    }

    void confirmOrderStatus(OrderItem orderItem) {
        String str = null;
        if (orderItem.getAddress() != null) {
            str = orderItem.getAddress().getCode();
        }
        // The stop summary must hold an entry under the order id.
        String discount = model.getStops().orderSummaries.get(orderItem.getId()).getLabel();
        String discountNote = model.getStops().orderSummaries.get(orderItem.getId()).getDiscountNote();
        // A null label sets status code 0 and no description or reference note; with a label, the
        // order's sequence, description and note are passed on.
        OrderParams reference = new OrderParams().setTimestamp(orderItem.getId()).setOrderType(orderItem.getKind()).setPriority(orderItem.getStatus()).setStatusCode(discount != null ? orderItem.getSequence() : 0).setDescription(discount != null ? orderItem.getDescription() : null).setReference(discount)
                .setReferenceNote(discount != null ? discountNote : null).setUrgent(needsAttention(orderItem)).setAttachments(orderItem.getAction());
        List<ChoiceItem> orderOptions = interactor.getFooterInfo().getOrderActions(reference);
        if (orderOptions.size() > 0) {
            activityProvider.showOrderChoice(str, orderOptions, new OrderListEvent(Collections.singletonList(orderItem)));
        } else {
            activityProvider.showNoOptions();
        }
    }

    private boolean needsAttention(OrderItem orderItem) {
        // Needs a summary entry for the order. True when the label is set and not "0", when the
        // four counts add up to more than zero, when the ack is urgent, or when the item is
        // already flagged; label "0" with counts 0, 0, 1, 0 still gives true.
        SummaryBuilder.Summary summary = model.getStops().orderSummaries.get(orderItem.getId());
        return summary.getLabel() != null && !summary.getLabel().equals("0") || summary.getCount() + summary.getLimit() + summary.getTotalCount() + summary.getUnitCount() > 0 || orderItem.getAck().isUrgent() || orderItem.needsAttention();
    }

    @Override
    public void confirmOrders(List<OrderItem> list) {
        List<OrderParams> arrayList = new ArrayList<>(list.size());
        for (OrderItem orderItem : list) {
            // The bulk params carry only id, status, sequence and attachments, fewer fields than
            // confirmOrderStatus passes for a single order.
            arrayList.add(new OrderParams().setTimestamp(orderItem.getId()).setPriority(orderItem.getStatus()).setStatusCode(orderItem.getSequence()).setAttachments(orderItem.getAction()));
        }
        List<ChoiceItem> orderChoices = interactor.getFooterInfo().getBulkOrderActions(arrayList);
        if (orderChoices.size() > 0) {
            activityProvider.showChoiceDialog(orderChoices, new OrderListEvent(list));
        } else {
            activityProvider.showNoOptions();
        }
    }

    @Override
    public void confirmPackages(List<OrderContentItem> list) {
        List<ListItemBuilder> arrayList = new ArrayList<>(list.size());
        for (OrderContentItem orderContentItem : list) {
            // Fields are copied the same way as in onPackageStatusChanged: priority to status,
            // kind to priority and action to note.
            arrayList.add(new ItemTypeCarrier().setItemId(orderContentItem.getId()).setTitle(orderContentItem.getTitle()).setStatus(orderContentItem.getPriority()).setSubtitle(orderContentItem.getSubtitle()).setFlag(orderContentItem.getFlag()).setNote(orderContentItem.getAction()).setPriority(orderContentItem.getKind()).setAttachments(orderContentItem.getPhotos()).setHighlight(orderContentItem.getHighlighted()));
        }
        List<ChoiceItem> packageChoices = interactor.getDetailInfo().getBulkPackageActions(arrayList);
        if (packageChoices.size() > 0) {
            activityProvider.showDefaultChoice(packageChoices, new PackageListEvent(list));
        } else {
            activityProvider.showNoActions();
        }
    }

    private void handleOrderAction(int i, OrderItem orderItem) {
        // Any action id other than details, set-status and cancel is taken as a task id and opens
        // an isolated task.
        if (i == R.id.action_order_details) {
            logger.info("ACTION show order details (ID: {}).", Long.valueOf(orderItem.getId()));
            activityProvider.showOrderDetails(orderItem);
        } else if (i == R.id.action_order_set_status) {
            openOrderStatus(Collections.singletonList(Long.valueOf(orderItem.getId())), orderItem.getKind());
        } else if (i == R.id.action_order_cancel) {
            activityProvider.showEvent(new OrderListEvent(Collections.singletonList(orderItem)));
        } else {
            openIsolatedTask(orderItem.getId(), i);
        }
    }

    private void handleOrderActions(int i, List<OrderItem> list) {
        // Reached from onOrderAction only when more than one order is selected.
        if (i != R.id.action_order_set_status) {
            throw new ErrorCodeException(2000).withDetail("Unknown action behind id " + resourceName(i));
        }
        List<Long> arrayList = new ArrayList<>();
        // Only the type of the first item is passed on, and -1 is used if the list is empty. Any
        // action other than set-status is rejected with error 2000.
        boolean z = true;
        int i2 = -1;
        for (OrderItem orderItem : list) {
            arrayList.add(Long.valueOf(orderItem.getId()));
            if (z) {
                i2 = orderItem.getKind();
                z = false;
            }
        }
        openOrderStatus(arrayList, i2);
    }

    private void observeOrder(long j) {
        // The revision is read synchronously before the cancellation is built.
        MediaItem revision = repository.getRevision(j);
        // The previous cancellation subscription is closed before a new cancellation is
        // subscribed. The same scheduler pair as loadData is used. The handler is subscribed as
        // an Observer (Single wraps it in its own SingleSubscriber), not as a Subscriber.
        ResourceCloser.closeAll(orderSubscriptionRef);
        Single<OrderCancellationService.CancelOutcome> cancellation = repository.getPreferences().cancelOrder(revision);
        Scheduler subscribeScheduler = subscribeSchedulers.getScheduler();
        // A scalar Single takes its own scheduling shortcut; any other Single is wrapped in
        // SingleSubscribeOn.
        orderSubscriptionRef = (cancellation instanceof ScalarSynchronousSingle ? ((ScalarSynchronousSingle) cancellation).scalarScheduleOn(subscribeScheduler) : Single.create(new SingleSubscribeOn(cancellation, subscribeScheduler))).observeOn(observeSchedulers.getScheduler()).subscribe((Observer<OrderCancellationService.CancelOutcome>) new StopEventHandler(this));
    }

    @Override
    public void refreshStopState() {
        observeStopState();
    }

    @Override
    public void onRefreshRequested() {
    }

    @Override
    public void onMarkHandled(DialogEvent gs) {
        StopEvent stopEvent = (StopEvent) gs;
        // The event must be a StopEvent with both order and packageState set, and orderActions
        // must come from a prior scan.
        orderActions.markOrderHandled(stopEvent.order.getId().longValue(), stopEvent.packageState.getPackageId().longValue(), new StopRouteHandler(this));
    }

    @Override
    public void onStartStopsWithCheck(DialogEvent gs) {
        StopEvent stopEvent = (StopEvent) gs;
        // One stop with the event's code and the check flag set; onOrderIdsStart calls startStops
        // with false.
        startStops(Collections.singletonList(stopEvent.stop.getId()), stopEvent.code, true);
    }

    @Override
    public void onStopDone(DialogEvent gs) {
    }

    @Override
    public void onResetStatus(DialogEvent gs) {
        StopEvent stopEvent = (StopEvent) gs;
        orderActions.resetOrderStatus(stopEvent.order.getId().longValue(), stopEvent.packageState.getPackageId().longValue(), new ForwardingResultCallback(this));
    }

    void requestPackageTasks(Subscription3 itemState) {
        logger.info("Action 'PACKAGE_TASKS_REQUIRED' performed.");
        // Puts a store into StoreHolder with the package's tier, channel, billing and auto-renew
        // flag, then opens the editor under request 10, whose result resets that store.
        List singletonList = Collections.singletonList(itemState.getId());
        RecordStore store = new SyncManager(new ItemRepositoryImpl());
        store.setIds(singletonList);
        store.setTitle(itemState.getTier());
        store.setDescription(itemState.getChannel());
        store.setNote(itemState.getBilling());
        store.setAutoRenew(itemState.isAutoRenew());
        StoreHolder.getInstance().put(store);
        activityProvider.openPackageEditor(singletonList, itemState.getQuantity(), 10);
    }

    @Override
    public void onReturn() {
        activityProvider.returnToList();
    }

    @Override
    public void onOrderIdsStart(DialogEvent gs) {
        OrderIdsEvent orderIdsEvent = (OrderIdsEvent) gs;
        startStops(orderIdsEvent.ids, orderIdsEvent.orderRef, false);
    }

    @Override
    public void onCancelOrderConfirmed(DialogEvent gs) {
        // Only the first selected order is cancelled.
        observeOrder(((OrderListEvent) gs).items.get(0).getId());
    }

    @Override
    public void deleteStops(List<OrderContentItem> list) {
        List<Long> arrayList = new ArrayList<>();
        // Package rows are mapped to their ids; StopClearCallback gets the result of the delete.
        for (OrderContentItem orderContentItem : list) {
            arrayList.add(Long.valueOf(orderContentItem.getId()));
        }
        repository.deleteStops(arrayList).subscribe(new StopClearCallback(this), Actions.errorNotImplemented());
    }

    @Override
    public void onCheckIn(DialogEvent gs) {
        StopEvent stopEvent = (StopEvent) gs;
        // Like onCancel, onSwap and onDeliver, this needs a non-null statusManager and a StopEvent
        // whose order is set; each passes the event code with its own callback.
        statusManager.requestCheckIn(stopEvent.order.getId(), stopEvent.code, new PreviewCallback(this));
    }

    @Override
    public void onCancel(DialogEvent gs) {
        StopEvent stopEvent = (StopEvent) gs;
        statusManager.requestCancel(stopEvent.order.getId(), stopEvent.code, new DetailRefreshCallback(this));
    }

    @Override
    public void onSwap(DialogEvent gs) {
        StopEvent stopEvent = (StopEvent) gs;
        statusManager.requestSwap(stopEvent.order.getId(), stopEvent.code, new SummaryRefreshCallback(this));
    }

    @Override
    public void onDeliver(DialogEvent gs) {
        StopEvent stopEvent = (StopEvent) gs;
        statusManager.requestDeliver(stopEvent.order.getId().longValue(), stopEvent.code, new StopRouteListener(this));
    }

    @Override
    public void onObserveStatus(DialogEvent gs) {
        StopEvent stopEvent = (StopEvent) gs;
        // Uses the handler of the latest scan to skip the status change for this order and
        // package.
        orderActions.skipOrderStatusChange(stopEvent.order.getId().longValue(), stopEvent.packageState.getPackageId().longValue(), new StopRouteCallback(this));
    }

    private void openIsolatedTask(long j, int i) {
        logger.info("Action 'ISOLATED_TASK' for order {} and task {} performed.", Long.valueOf(j), Integer.valueOf(i));
        Bundle bundle = new Bundle();
        // Item type 2 marks a single order; addPhotosToPackages sends type 3 for packages. The
        // activity is started without a request code, so no result comes back.
        bundle.putInt("itemType", 2);
        bundle.putLongArray("ids", new long[]{j});
        bundle.putInt("taskId", i);
        Intent intent = new Intent(activityProvider.getContext(), TaskLaunchActivity.class);
        intent.putExtras(bundle);
        activityProvider.launchIntent(intent);
    }

    @Override
    public void onPackageAction(int i, DialogEvent gs) {
        PackageListEvent packageListEvent = (PackageListEvent) gs;
        // More than one item takes the bulk path; an empty list reaches get(0) and throws.
        if (packageListEvent.items.size() > 1) {
            handlePackageActions(i, packageListEvent.items);
        } else {
            handlePackageAction(i, packageListEvent.items.get(0));
        }
    }

    protected void addPhotosToPackages(int i, List<OrderContentItem> list) {
        logger.info("Action 'ADD_PHOTO_TO_PACKAGE' performed.");
        List<Long> arrayList = new ArrayList<>();
        for (OrderContentItem orderContentItem : list) {
            arrayList.add(Long.valueOf(orderContentItem.getId()));
        }
        Bundle bundle = new Bundle();
        bundle.putInt("itemType", 3);
        bundle.putLongArray("ids", PrimitiveListUtils.toLongArray(arrayList));
        // The task id passed on is the action's resource id.
        bundle.putInt("taskId", i);
        Intent intent = new Intent(activityProvider.getContext(), TaskLaunchActivity.class);
        intent.putExtras(bundle);
        activityProvider.launchIntent(intent);
    }

    private void handlePackageAction(int i, OrderContentItem orderContentItem) {
        // Any other action id throws error 2000 with the resource name.
        if (i == R.id.action_package_set_status) {
            openPackageStatus(Collections.singletonList(Long.valueOf(orderContentItem.getId())), orderContentItem.getPriority().intValue());
        } else if (i == R.id.action_package_add_photo) {
            addPhotosToPackages(i, Collections.singletonList(orderContentItem));
        } else if (i == R.id.action_package_delete_from_order) {
            deletePackages(Collections.singletonList(orderContentItem));
        } else {
            throw new ErrorCodeException(2000).withDetail("Unknown action behind id " + resourceName(i));
        }
    }

    private void deletePackages(List<OrderContentItem> list) {
        // Only asks the view to confirm; this method deletes nothing.
        activityProvider.confirmDeletePackages(list);
    }

    private void handlePackageActions(int i, List<OrderContentItem> list) {
        // Reached only with more than one item, so the first package's priority always replaces
        // -1.
        if (i == R.id.action_package_set_status) {
            List<Long> arrayList = new ArrayList<>(list.size());
            boolean z = true;
            int i2 = -1;
            for (OrderContentItem orderContentItem : list) {
                arrayList.add(Long.valueOf(orderContentItem.getId()));
                if (z) {
                    i2 = orderContentItem.getPriority().intValue();
                    z = false;
                }
            }
            openPackageStatus(arrayList, i2);
        } else if (i == R.id.action_package_add_photo) {
            addPhotosToPackages(i, list);
        } else if (i == R.id.action_package_delete_from_order) {
            deletePackages(list);
        } else {
            throw new ErrorCodeException(2000).withDetail("Unknown action behind id " + resourceName(i));
        }
    }

    @Override
    public void onStatusChanged() {
        // The waiting view is shown only while a waiting period is running; the state is observed
        // in both cases.
        if (WaitingPeriod.load().isStarted()) {
            activityProvider.showWaiting();
        }
        observeStopState();
    }

    @Override
    public void onRetry() {
        observeStopUpdates();
    }

    @Override
    public void onStopAction(int i, int i2) {
        // For first codes 1 and 2, second codes 4 and 5 mean success; for any other first code,
        // second codes 1 and 2 do. For example (1,4) succeeds, (3,4) fails and (3,1) succeeds.
        switch (i) {
            case 1:
            case 2:
                switch (i2) {
                    case 4:
                    case 5:
                        activityProvider.showSuccessMessage();
                        return;
                    default:
                        activityProvider.showErrorMessage();
                        return;
                }
            default:
                switch (i2) {
                    case 1:
                    case 2:
                        activityProvider.showSuccessMessage();
                        return;
                    default:
                        activityProvider.showErrorMessage();
                        return;
                }
        }
    }

    @Override
    public void onStopAction(int i, DialogEvent gs) {
        if (i == R.id.action_stop_details) {
            activityProvider.openOrderDetails(model.getStops().getIds());
        } else if (i == R.id.action_stop_cancel) {
            cancelStop();
        } else if (i == R.id.action_stop_navigation) {
            navigateToStop();
        } else if (i == R.id.action_waiting) {
            openWaiting();
        } else if (i == R.id.action_swapbodytracking) {
            openSwapBodyTracking();
        } else if (i == R.id.action_stop_status) {
            // Mixed order types block the status change. Otherwise every order must be finished: 5
            // of 5 opens the status screen, while 4 of 5 shows the not-finished message.
            if (hasDifferentOrderTypes()) {
                activityProvider.showMixedOrderTypesWarning();
            } else {
                SummaryBuilder2.Summary stops = model.getStops();
                if (stops.getFinishedCount() == stops.getOrderCount()) {
                    openStopStatus(model.getIds(), model.getStopItem().getOrderType(), model.getStopItem().getMode());
                } else {
                    activityProvider.showNotAllFinished();
                }
            }
        } else {
            throw new ErrorCodeException(2000).withDetail("Unknown action behind id " + resourceName(i));
        }
    }

    @Override
    public void onOrderAction(int i, DialogEvent gs) {
        OrderListEvent orderListEvent = (OrderListEvent) gs;
        if (orderListEvent.items.size() > 1) {
            handleOrderActions(i, orderListEvent.items);
        } else {
            handleOrderAction(i, orderListEvent.items.get(0));
        }
    }

    protected void openStopStatus(List<Long> list, int i, int i2) {
        logger.info("Action 'SET_STOP_STATUS' performed.");
        // The selection set here is reset by case 9 of onActivityResult, and that same case
        // handles the result of the launch under request 9.
        ItemKeyHolder refIdItemSource = new StopKeyStore(new StopRepositoryImpl());
        refIdItemSource.setIds(list);
        ItemSource.getInstance().setSelection(refIdItemSource);
        Intent intent = new Intent(activityProvider.getContext(), OrderProcessingActivity.class);
        intent.putExtra("ids", PrimitiveListUtils.toLongArray(list));
        intent.putExtra("orderType", i);
        intent.putExtra("stopType", i2);
        activityProvider.launchIntentForResult(intent, 9);
    }

    protected boolean hasDifferentOrderTypes() {
        boolean z = false;
        OrderBundle orderBundle = null;
        // Compares each order's priority with the first one's through Objects.equals, so two nulls
        // count as equal. It stops at the first mismatch, and an empty or single list gives false.
        // Each bundle must carry an order.
        for (OrderBundle orderBundle2 : model.getOrders()) {
            if (orderBundle == null) {
                orderBundle = orderBundle2;
            } else if (!Objects.equals(orderBundle2.getOrder().getPriority(), orderBundle.getOrder().getPriority())) {
                z = true;
                break;
            }
        }
        return z;
    }

    protected void cancelStop() {
        SummaryBuilder2.Summary stops = model.getStops();
        // Logs the first stop id, so the id list must not be empty; the view then asks for
        // confirmation.
        logger.info("Action 'CANCEL_STOP' for stop {} performed.", stops.getIds().get(0));
        activityProvider.confirmCancelStop();
    }

    private void observeStopState() {
        Observable stateObservable = repository.getLocationProvider().observeState();
        // FinishObserver receives the location provider's state stream.
        Observable.subscribe(new FinishObserver(this), stateObservable);
    }

    void handleCancelError(Throwable th) {
        logger.error("Cancellation failed.", th);
        // Error-code exceptions show their code; every other failure shows the generic cancel
        // message.
        if (th instanceof ErrorCodeException) {
            activityProvider.showError(((ErrorCodeException) th).getErrorCode());
        } else {
            activityProvider.showCancelError();
        }
    }

    protected void navigateToStop() {
        logger.info("Action 'NAVIGATE' performed.");
        // The vehicle comes from createStopItem, so it is at least an empty Address.
        new NavigateAction().execute(model.getStopItem().getVehicle(), activityProvider.getContext());
    }

    protected void openWaiting() {
        logger.info("Action 'WAITING' performed.");
        // Launched under request 5, which onActivityResult leaves to its default case.
        Intent intent = new WaitingPeriodIntents(model.getStops().getIds()).createIntent(activityProvider.getContext(), true);
        activityProvider.launchIntentForResult(intent, 5);
    }

    protected void openSwapBodyTracking() {
        logger.info("Action 'SWAPBODYTRACKING' performed");
        List instances = PluginRegistry.INSTANCE.getInstances(FeatureFactory.class);
        // Without a registered FeatureFactory nothing is launched; otherwise the first one found
        // is used.
        if (instances.isEmpty()) {
            return;
        }
        Address vehicle = model.getStopItem().getVehicle();
        FeatureFactory featureFactory = (FeatureFactory) instances.get(0);
        GeoPosition position = repository.getLastPosition();
        // With a known last position both coordinate pairs come from it. Without one, the first
        // pair falls back to the session snapshot and the second pair is null.
        Double latitude = position == null ? SessionManager.Instance.getSessionSnapshot().getLatitude() : position.getLatitude();
        Double longitude = position == null ? SessionManager.Instance.getSessionSnapshot().getLongitude() : position.getLongitude();
        Double positionLatitude = position == null ? null : position.getLatitude();
        Double positionLongitude = position == null ? null : position.getLongitude();
        activityProvider.launchIntent(featureFactory.createIntent(activityProvider.getContext(), SessionManager.Instance.getSessionSnapshot().getUserId(), latitude, longitude, SessionManager.Instance.getSessionSnapshot().getTourId(),
                new IntentParams().setLongitude(vehicle.getCode()).setLatitude(vehicle.getCity()).setAddress(vehicle.getStreet()).setPostalCode(vehicle.getCountry()).setPhone(vehicle.getPhone()).setEmail(vehicle.getRegion()).setCode(positionLatitude).setZone(positionLongitude), true, false));
    }

    @Override
    public void onLoadingChanged(boolean z) {
        // Reloads on every change; the flag itself is not looked at.
        loadData();
    }

    @Override
    public void showEmpty() {
        // Same state as applyStopAction with code 6.
        activityProvider.setState(new CommandBarItem().setAction(-1));
    }

    @Override
    public void applyPendingStopAction() {
        applyStopAction(pendingActionId);
    }

    @Override
    public void onOrderStatusRequested(OrderItem orderItem) {
        openOrderStatus(Collections.singletonList(Long.valueOf(orderItem.getId())), orderItem.getKind());
    }

    @Override
    public void onPackageStatusRequested(OrderContentItem orderContentItem) {
        openPackageStatus(Collections.singletonList(Long.valueOf(orderContentItem.getId())), orderContentItem.getPriority().intValue());
    }

    protected void openPackageStatus(List<Long> list, int i) {
        logger.info("Action 'SET_PACKAGE_STATUS' performed.");
        // The store in StoreHolder is reset by case 3 of onActivityResult, which handles the
        // launch under request 3.
        RecordStore store = new SyncManager(new ItemRepositoryImpl());
        store.setIds(list);
        StoreHolder.getInstance().put(store);
        Intent intent = new Intent(activityProvider.getContext(), OrderSelectionActivity.class);
        intent.putExtra("ids", PrimitiveListUtils.toLongArray(list));
        intent.putExtra("packageType", i);
        activityProvider.launchIntentForResult(intent, 3);
    }

    protected void openOrderStatus(List<Long> list, int i) {
        logger.info("Action 'SET_ORDER_STATUS' performed.");
        // Stored in ApiHolder and cleared again by case 4, which handles the launch under request
        // 4.
        DetailSource store = new OrderStatusRecalculator(new ItemRepository3());
        store.setIds(list);
        ApiHolder.getInstance().set(store);
        Intent intent = new Intent(activityProvider.getContext(), RouteStatusActivity.class);
        intent.putExtra("ids", PrimitiveListUtils.toLongArray(list));
        intent.putExtra("orderType", i);
        activityProvider.launchIntentForResult(intent, 4);
    }

    protected void startStops(List<Long> list, String str, boolean z) {
        logger.info("Start performing Stops {}.", Arrays.toString(PrimitiveListUtils.toLongArray(list)));
        // Closes the previous start before subscribing a new one; the same scheduler pattern as
        // loadData follows.
        ResourceCloser.closeAll(orderSubscription);
        Observable startObservable = repository.getSyncState().start(list, str, z).flatMap(new ContentPipelineMapper(this));
        // Subscribe on the worker scheduler, deliver on the observing scheduler.
        Scheduler subscribeScheduler = subscribeSchedulers.getScheduler();
        Observable subscribed;
        if (startObservable instanceof ScalarSynchronousObservable) {
            subscribed = ((ScalarSynchronousObservable) startObservable).scalarScheduleOn(subscribeScheduler);
        } else {
            subscribed = Observable.create(new OperatorSubscribeOn(startObservable, subscribeScheduler));
        }
        Scheduler observeScheduler = this.observeSchedulers.getScheduler();
        int bufferSize = RxRingBuffer.SIZE;
        Observable observed;
        if (subscribed instanceof ScalarSynchronousObservable) {
            observed = ((ScalarSynchronousObservable) subscribed).scalarScheduleOn(observeScheduler);
        } else {
            OperatorObserveOn observeOperator = new OperatorObserveOn<>(observeScheduler, bufferSize);
            observed = Observable.create(new OnSubscribeLift(subscribed.onSubscribe, observeOperator));
        }
        // The observer comes from stopsObserver, so a subclass can replace it.
        orderSubscription = Observable.subscribe(stopsObserver(list, str), observed);
    }

    protected Subscriber<StopBeginResult> stopsObserver(List<Long> list, String str) {
        // The default observer gets the stop ids and code that were used to start.
        return new ContentLoadObserver(this, list, str);
    }

    private void onPackageStatusChanged(OrderContentItem orderContentItem) {
        // Reached through the static confirmPackage bridge. It builds the same field mapping as
        // confirmPackages, for a single package.
        ItemTypeCarrier photo = new ItemTypeCarrier().setItemId(orderContentItem.getId()).setTitle(orderContentItem.getTitle()).setStatus(orderContentItem.getPriority()).setSubtitle(orderContentItem.getSubtitle()).setFlag(orderContentItem.getFlag()).setNote(orderContentItem.getAction()).setPriority(orderContentItem.getKind()).setAttachments(orderContentItem.getPhotos()).setHighlight(orderContentItem.getHighlighted());
        List<ChoiceItem> packageChoice = interactor.getDetailInfo().getPackageActions(photo);
        if (packageChoice.size() > 0) {
            activityProvider.showPackageChoice(orderContentItem.getTitle(), packageChoice, new PackageListEvent(Collections.singletonList(orderContentItem)));
        } else {
            activityProvider.showNoActions();
        }
    }

    /**
     * Marks a dialog answer as coming from a list-item click, so onLoadResult sends it to
     * onDialogAction.
     */
    public class ScanNotification implements DialogEvent {
        public final ListItem2 item;

        public ScanNotification(ListItem2 listItem2) {
            this.item = listItem2;
        }
    }


    /**
     * Carries the ids and reference that onOrderIdsStart passes on to startStops.
     */
    static class OrderIdsEvent implements DialogEvent {
        private final List<Long> ids;
        private final String orderRef;

        OrderIdsEvent(List<Long> list, String str) {
            this.ids = list;
            this.orderRef = str;
        }
    }

    /**
     * onPackageAction picks the single or bulk path from the size of this list.
     */
    class PackageListEvent implements DialogEvent {
        private final List<OrderContentItem> items;

        PackageListEvent(List<OrderContentItem> list) {
            this.items = list;
        }
    }

    /**
     * onOrderAction uses the size of this list, and onCancelOrderConfirmed uses only its first
     * entry.
     */
    class OrderListEvent implements DialogEvent {
        private final List<OrderItem> items;

        OrderListEvent(List<OrderItem> list) {
            this.items = list;
        }
    }

    class StopItemEvent implements DialogEvent {
        private final RouteSearchParams stopItem;

        StopItemEvent(RouteSearchParams routeSearchParams) {
            this.stopItem = routeSearchParams;
        }
    }

    /**
     * onStartStopsWithCheck reads stop and code; the status handlers read order and code;
     * onMarkHandled, onResetStatus and onObserveStatus also need packageState.
     */
    protected class StopEvent implements DialogEvent {
        public final String code;
        public final Stop stop;
        public final Subscription3 packageState;
        public final Reservation order;

        public StopEvent(Stop order2, String str, Reservation order3, Subscription3 itemState) {
            this.stop = order2;
            this.code = str;
            this.order = order3;
            this.packageState = itemState;
        }
    }

    /**
     * Its upstream emits Iterable<T> and its downstream takes T; it is used above to turn each
     * zipped list into its separate items.
     */
    public static class ListToItemsOperator<T> implements Observable.Operator<T, Iterable<T>> {
        protected final Logger logger = LoggerFactory.getLogger("ListToItemsOperator");

        @Override
        public Subscriber<? super Iterable<T>> call(Subscriber<? super T> subscriber) {
            return new IterableObserver(this, subscriber, subscriber);
        }
    }

    /** OrderItemZipper's bridge to the private createOrderItem. */
    static OrderItem createOrderItem(StopDetailsPresenter3 owner, OrderBundle orderBundle, SummaryBuilder2.Summary summary) {
        return owner.createOrderItem(orderBundle, summary);
    }
}
