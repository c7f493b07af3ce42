/*
 * Drives the route stop list screen: it loads route items from the package data source into the
 * view, turns list and dialog actions into stop processing, previews, navigation and follow-up
 * activities, and handles the results those activities return. Reactive work runs as four
 * subscriptions held in fields; each is closed before it is replaced, and all are closed in
 * onCancel. Scans come in through onBarcode and are answered by StopAttachCallback, which calls
 * back into the static helpers and package-level methods here. Package data picked up along the
 * way stays in packageData until returnToMain hands it to the main screen and clears it.
 */
package app.core;

import android.app.Activity;
import kam.android.ids.R;
import android.content.Intent;
import app.core.DataProvider.AdditionalFeatureRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import rx.Scheduler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StopListPresenter extends BaseContainerPresenter<RouteView, RouteStop> implements RouteListView, RouteItemListener<RouteStop> {
    /**
     * Package-level so StopAttachCallback can log through it.
     */
    static final Logger log = LoggerFactory.getLogger(StopListPresenter.class.getName());
    private final SubscribeSchedulerProvider subscribeScheduler;
    private final ObserveSchedulerProvider observeScheduler;

    private final PackageDataSource stopRepository;
    private final AdditionalFeatureRepository featureRepository;
    private final StopAssignmentService assignmentService;
    /**
     * Set by updatePackageData, then read and cleared by returnToMain; null means there is nothing
     * to hand on to the main screen.
     */
    private SelectionState packageData;
    /**
     * displayDisposable belongs to loadItems, orderDisposable to onStop, stopsDisposable to
     * processStops and barcodeDisposable to loadPlan; each is closed before its method subscribes
     * again.
     */
    private Subscription2 displayDisposable;
    private Subscription2 orderDisposable;
    private Subscription2 stopsDisposable;
    private Subscription2 barcodeDisposable;
    final ActionDispatcher dispatcher;

    /**
     * These static helpers let same-package callbacks such as StopAttachCallback and
     * StopProcessSubscriber reach private methods of a given presenter.
     */
    static void updatePackageFilterAccess(StopListPresenter presenter, Long orderId, boolean inProcess) {
        presenter.updatePackageData(orderId, inProcess);
    }

    static void requestNotify(StopListPresenter presenter, String sourceId) {
        presenter.notifyDispatcher(sourceId);
    }

    static void startPackageTasks(StopListPresenter presenter, Subscription3 subscription) {
        presenter.requestPackageTasks(subscription);
    }

    public StopListPresenter(RouteView stopView,
                             PackageDataSource repository,
                             SubscribeSchedulerProvider ioScheduler,
                             ObserveSchedulerProvider mainScheduler,
                             DataProvider dataProvider,
                             ActionDispatcher tracker) {
        super(StopListPresenter.class.getName(), stopView);
        stopRepository = repository;
        featureRepository = dataProvider.additionalFeatures();
        subscribeScheduler = ioScheduler;
        observeScheduler = mainScheduler;
        // The assignment service is created once here and shared by performStops, processStops,
        // performStopAction and showWaiting to check for and assign open stops.
        assignmentService = repository.newAssignmentService();
        dispatcher = tracker;
    }


    @Override
    public void onCancel() {
        // Closes all four subscriptions before the base cancel, so none of the streams started
        // here outlives the presenter's cancel.
        ResourceCloser.closeAll(
                displayDisposable,
                orderDisposable,
                stopsDisposable,
                barcodeDisposable
        );
        super.onCancel();
    }


    public void onEvent(TimeCriticalStopEvent event) {
        log.debug("Event {} received.", event);
        // A time-critical stop event reloads the whole list.
        loadItems();
    }

    @Override
    public void onBarcode(ScanEvent barcodeAction) {
        String barcode = barcodeAction.getBarcode();
        log.info("Action 'BARCODE_SCANNED' performed ({}).", barcodeAction);
        ScanController controller = new ScanController();
        // The callback gets both the raw barcode and the event: it uses the barcode for dialogs
        // and stop batches, and the event for order matching and sound control.
        controller.handleBarcode(new StopAttachCallback(this, barcode, barcodeAction), barcode);
        barcodeAction.playFeedback();
    }


    private void requestPackageTasks(Subscription3 subscription) {
        log.info("Action 'PACKAGE_TASKS_REQUIRED' performed.");
        // The id list holds the subscription's start time as its only element.
        List<Long> orderIds = Collections.singletonList(subscription.getStartTime());

        RecordStore recordStore = new SyncManager(new ItemRepositoryImpl());
        recordStore.setIds(orderIds);
        recordStore.setTitle(subscription.getTier());
        recordStore.setDescription(subscription.getChannel());
        recordStore.setDateTime(subscription.getBilling());
        recordStore.setFlag(subscription.isAutoRenew());

        // The store goes into the StoreHolder singleton. Case 9 of handleActivityResult clears it
        // again, and the 9 passed to updateStatus is that same code.
        StoreHolder.getInstance().setStore(recordStore);
        view.updateStatus(orderIds, subscription.getQuantity(), 9);
    }


    private void updatePackageData(Long orderId, boolean inProcess) {
        // A null id means there is no package to hand on, so any earlier data is dropped rather
        // than kept.
        if(orderId == null) {
            clearPackageData();
        }
        else {
            packageData = new SelectionState().setElapsedMillis(orderId).setEnabled(inProcess);
        }
    }

    private void clearPackageData() {
        packageData = null;
    }




    @Override
    public void loadItems() {
        // Closing the previous display subscription first keeps a single load running, so a new
        // loadItems call from onEvent or bindStreams replaces the stream instead of adding
        // another.
        ResourceCloser.closeAll(displayDisposable);

        Observable routeInfos = stopRepository.load("DISPLAY");

        // observe on the observe scheduler, then subscribe on the subscribe scheduler
        Scheduler observeOn = observeScheduler.getScheduler();
        int bufferSize = RxRingBuffer.SIZE;
        Observable routeStopInfos;
        // A scalar source gets the scheduler through scalarScheduleOn, and any other source
        // through an OperatorObserveOn lifted onto its onSubscribe with the default ring buffer
        // size; this is what observeOn does in RxJava 1.
        if (routeInfos instanceof ScalarSynchronousObservable) {
            routeStopInfos = ((ScalarSynchronousObservable) routeInfos).scalarScheduleOn(observeOn);
        } else {
            OperatorObserveOn operator = new OperatorObserveOn<>(observeOn, bufferSize);
            routeStopInfos = Observable.create(new OnSubscribeLift(routeInfos.onSubscribe, operator));
        }
        Scheduler subscribeOn = subscribeScheduler.getScheduler();
        Observable matchRouteStopInfos = routeStopInfos instanceof ScalarSynchronousObservable
                ? ((ScalarSynchronousObservable) routeStopInfos).scalarScheduleOn(subscribeOn)
                : Observable.create(new OperatorSubscribeOn(routeStopInfos, subscribeOn));

        // Items are filtered by NotCompletedRouteFilter, mapped one by one with RouteItemMapper
        // and gathered into a single list by OperatorToObservableList. That list is then mapped by
        // RouteMerger and delivered to RouteContentObserver.
        Observable filteredRouteStopInfos = Observable.create(new OnSubscribeFilter(matchRouteStopInfos, new NotCompletedRouteFilter(this)));

        Observable routeItems = Observable.create(new OnSubscribeMap(filteredRouteStopInfos, new RouteItemMapper(this)));

        Observable mainThreadRouteItems = Observable.create(new OnSubscribeLift(routeItems.onSubscribe, OperatorToObservableList.Holder.INSTANCE));

        Observable mergedItems = Observable.create(new OnSubscribeMap(mainThreadRouteItems, new RouteMerger(this)));

        displayDisposable = Observable.subscribe(new RouteContentObserver(this), mergedItems);
    }

    /**
     * StopFactory.buildStop does the work, using the feature repository taken from the
     * DataProvider given to the constructor.
     */
    protected RouteStop toStopModel(ItemInfo optionalInfo) {
        return StopFactory.buildStop(featureRepository, optionalInfo);
    }

    protected RouteStop combineStops(RouteStop source, RouteStop target) {
        return StopFactory.mergeStops(source, target);
    }

    public String getItemTitle(RouteStop stop) {
        // The checks run in order, so a nonzero slot wins over status, and status 1 or 2 wins over
        // confirmation. Example: slot 0 with status 2 gives the in-process title, and slot 0 with
        // status 0 and confirmed gives null.
        if (stop.getSlot() != 0) {
            return getString(R.string.associated_stop_unconfirmed);
        }
        if (stop.getStatus() == 1 || stop.getStatus() == 2) {
            return getString(R.string.associated_stop_in_process);
        }
        if (!stop.isConfirmed()) {
            return getString(R.string.associated_stop_already_closed);
        }
        return null;
    }

    @Override
    public void handleDialogEvent(int actionId, DialogEvent payload) {
        // Several stops go to the bulk handler; otherwise the first stop is used, so the payload
        // must hold at least one stop or get(0) throws.
        StopListPayload payload2 = (StopListPayload) payload;
        if (payload2.stops.size() > 1) {
            performStopsAction(actionId, payload2.stops);
            return;
        }
        performStopAction(actionId, payload2.stops.get(0));
    }

    public void performStopAction(int actionId, RouteStop stop) {
        long stopId = stop.getRouteId();

        if (actionId == R.id.action_stop_details) {
            log.info("ACTION show details of Stop {}.", stopId);
            int status = stop.getStatus();

            List<Long> matchedStopIds = new ArrayList<>();
            boolean isInProcess;

            // Status 1 or 2 opens every open stop from the assignment service with inProcess true;
            // any other status opens only this stop with inProcess false.
            if (status == 1 || status == 2) {
                matchedStopIds.addAll(assignmentService.listOpenStopIds());
                isInProcess = true;
            } else {
                matchedStopIds.add(stop.getRouteId());
                isInProcess = false;
            }

            Intent detailIntent = MainNavigator.Instance.stopDetail(view.getContext());
            detailIntent.putExtra("ids", PrimitiveListUtils.toLongArray(matchedStopIds));
            detailIntent.putExtra("inProcess", isInProcess);
            view.launchIntent(detailIntent);
        } else if (actionId == R.id.action_stop_content) {
            log.info("ACTION show content of Stop {}.", stopId);
            openItem(stop);
        } else if (actionId == R.id.action_stop_begin) {
            log.info("ACTION perform Stop {}.", stopId);
            // A single stop begins without a barcode and goes through the same open-stop check as
            // the bulk begin action.
            performStops(Collections.singletonList(stopId), null);
        } else if (actionId == R.id.action_stop_cancel) {
            log.info("ACTION cancel Stop {}.", stopId);
            returnToMain();
        } else if (actionId == R.id.action_stop_navigation) {
            log.info("ACTION navigate to Stop {}.", stopId);
            NavigateAction action = new NavigateAction();
            Address address = stop.getAddress();
            // The navigation address is a new Address filled from the stop's address, so
            // NavigateAction works on its own object.
            Address navAddress = new Address()
                    .setPostalCode(address.getPostalCode())
                    .setContactName(address.getContactName())
                    .setCode(address.getCode())
                    .setCity(address.getCity())
                    .setStreet(address.getStreet())
                    .setNote(address.getNote())
                    .setCountry(address.getCountry())
                    .setPhone(address.getPhone())
                    .setLatitude(address.getLatitude());
            action.execute(navAddress, view.getContext());
        } else if (actionId == R.id.action_waiting) {
            log.info("ACTION waiting on Stop {}.", stopId);
            showWaiting(Collections.singletonList(stop));
        } else if (actionId == R.id.action_redispatch) {
            log.info("ACTION redispatch Stop {}.", stopId);
            redispatch(Collections.singletonList(stop));
        } else if (actionId == R.id.action_swapbodytracking) {
            log.info("ACTION swapbodytracking on Stop {}.", stopId);

            List<FeatureFactory> factories = PluginRegistry.INSTANCE.getInstances(FeatureFactory.class);
            // With no FeatureFactory registered the action does nothing; with several, only the
            // first is used.
            if (factories.isEmpty()) {
                return;
            }
            FeatureFactory factory = factories.get(0);
            PricingInfo pricingInfo = stopRepository.getPricing();

            // With pricing info, its coordinates serve both as the position and as the swap body
            // address coordinates. Without it, the position comes from the session snapshot and
            // the address coordinates stay null.
            Double longitude = (pricingInfo == null)
                    ? SessionManager.Instance.getSessionSnapshot().getLongitude()
                    : pricingInfo.getLongitude();
            Double latitude = (pricingInfo == null)
                    ? SessionManager.Instance.getSessionSnapshot().getLatitude()
                    : pricingInfo.getLatitude();

            Double priceLongitude = (pricingInfo == null) ? null : pricingInfo.getLongitude();
            Double priceLatitude = (pricingInfo == null) ? null : pricingInfo.getLatitude();

            Intent intent = factory.createIntent(
                    view.getContext(),
                    SessionManager.Instance.getSessionSnapshot().getCity(),
                    longitude,
                    latitude,
                    SessionManager.Instance.getSessionSnapshot().getNickname(),
                    new app.core.swapbody.Address()
                            .setName(stop.getAddress().getPostalCode())
                            .setContact(stop.getAddress().getContactName())
                            .setStreet2(stop.getAddress().getCode())
                            .setZip(stop.getAddress().getZone())
                            .setCity(stop.getAddress().getCity())
                            .setStreet(stop.getAddress().getStreet())
                            .setReference(stop.getAddress().getNote())
                            .setCountryCode(stop.getAddress().getCountry())
                            .setLongitude(priceLongitude)
                            .setLatitude(priceLatitude),
                    true,
                    false
            );
            view.launchIntent(intent);
        } else {
            // Any other id is rejected with code 2000, with the resource name in the detail.
            throw new ErrorCodeException(2000)
                    .withDetail("Unknown action behind id " + getResourceName(actionId));
        }
    }

    private void performStopsAction(int actionId, List<RouteStop> list) {
        // Only begin, waiting and redispatch apply to several stops; every other action fails with
        // code 2000.
        if (actionId == R.id.action_stop_begin) {
            ArrayList<Long> ids = new ArrayList<>();
            for (RouteStop item : list) {
                ids.add(item.getRouteId());
            }
            performStops(ids, null);
        } else if (actionId == R.id.action_waiting) {
            showWaiting(list);
        } else if (actionId == R.id.action_redispatch) {
            redispatch(list);
        } else {
            throw new ErrorCodeException(2000)
                    .withDetail("Unknown action behind id " + getResourceName(actionId));
        }
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent intent) {
        // Cases that break fall through to returnToMain, while cases that return stay on this
        // screen. Case 1 goes back to main only for result 2, case 6 only for RESULT_OK, and case 9
        // always. Request codes without a case, such as 7 and 8, are ignored.
        switch (requestCode) {
            case 1:
                if (resultCode == 2) {
                    view.clearSelection();
                    break;
                }
                return;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    view.clearSelection();
                }
                return;
            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    // Reads the result of the order selection that showOrderSelection launched
                    // with code 3; its barcode extra and the chosen order id go to
                    // selectOrderForBarcode.
                    String orderId = intent.getExtras().getString("cadisOrderId");
                    selectOrderForBarcode(intent.getExtras().getString("barcode"), orderId);
                }
                return;
            case 4:
                if (resultCode == Activity.RESULT_OK) {
                    view.sortItems(getComparator(), false);
                }
                return;
            case 5:
                // Code 5 belongs to the pickup task launched by StopProcessSubscriber, which saved
                // its StopBeginResult in this cache. A cached package status starts package tasks
                // whatever the result code; otherwise RESULT_OK returns to main. The cache is
                // cleared in every branch, so a later result does not reuse it.
                StopBeginResultCache cache = new StopBeginResultCache();
                if (cache.hasResult() && cache.loadResult().getResult().hasPackageStatus()) {
                    requestPackageTasks(cache.loadResult().getResult().getPackageStatus());
                } else if (resultCode == Activity.RESULT_OK) {
                    returnToMain();
                }
                cache.clearResult();
                return;
            case 6:
                if (resultCode == Activity.RESULT_OK) {
                    break;
                }
                return;
            case 9:
                // The store entry set in requestPackageTasks is cleared whatever the result.
                // Package data is dropped only for RESULT_CANCELED.
                StoreHolder.getInstance().clear();
                if (resultCode == Activity.RESULT_CANCELED) {
                    clearPackageData();
                }
                break;
            default:
                return;
        }
        returnToMain();
    }

    @Override
    public void clearSelection() {
        // Resets the view's services to the actions ContainerActionProvider builds for mode 1.
        ContainerActionParams params = new ContainerActionParams().setMode(1);
        List<ChoiceItem> actions = new ContainerActionProvider().buildActions(params);
        view.setServices(actions);
    }

    @Override
    public void scrollTo(int actionId) {
        if (actionId == R.id.action_schedule) {
            showSchedule();
        } else if (actionId == R.id.action_loading_equipment_documentation_start) {
            startLoadingEquipmentDocumentation();
        } else if (actionId == R.id.action_loading_equipment_documentation_end) {
            endLoadingEquipmentDocumentation();
        } else {
            throw new ErrorCodeException(2000)
                    .withDetail("Unknown action behind id " + getResourceName(actionId));
        }
    }

    @Override
    public void showAction(DialogEvent event) {
        StopsRequest request = (StopsRequest) event;
        // A StopsRequest from performStops carries a null order id, which clears package data; one
        // from StopAttachCallback carries the passenger id and sets it. Processing then runs with
        // allowSkip true.
        updatePackageData(request.orderId, request.inProcess);
        processStops(new StopBatch(request.stopIds, request.barcode), true);
    }

    @Override
    public void onStop() {
        ResourceCloser.closeAll(orderDisposable);
        // Closes the previous state subscription, then watches the canceller's state on the same
        // scheduler pair as loadItems and hands it to RouteStatusObserver.
        Observable stops = stopRepository.newCanceller().observeState();
        Scheduler observeOn = observeScheduler.getScheduler();
        int bufferSize = RxRingBuffer.SIZE;
        Observable observedStops;
        if (stops instanceof ScalarSynchronousObservable) {
            observedStops = ((ScalarSynchronousObservable) stops).scalarScheduleOn(observeOn);
        } else {
            OperatorObserveOn operator = new OperatorObserveOn<>(observeOn, bufferSize);
            observedStops = Observable.create(new OnSubscribeLift(stops.onSubscribe, operator));
        }
        Scheduler subscribeOn = subscribeScheduler.getScheduler();
        Observable subscribedStops = observedStops instanceof ScalarSynchronousObservable
                ? ((ScalarSynchronousObservable) observedStops).scalarScheduleOn(subscribeOn)
                : Observable.create(new OperatorSubscribeOn(observedStops, subscribeOn));
        orderDisposable = Observable.subscribe(new RouteStatusObserver(this), subscribedStops);
    }

    @Override
    public void showEmpty() {
        // no action
    }

    @Override
    public void setRoutes(List<RouteStop> list) {
        // An empty list clears the selection and refreshes the view, and no actions are shown.
        if (list.isEmpty()) {
            view.clearSelection();
            view.refresh4();
            return;
        }
        List<StopInfo> stopInfoList = new ArrayList<>();
        // Bulk actions are chosen from each stop's id, status and kind.
        for (RouteStop stop2 : list) {
            StopInfo stopInfo = new StopInfo()
                    .setStopId(stop2.getRouteId())
                    .setStatus(stop2.getStatus())
                    .setMode(stop2.getKind());

            stopInfoList.add(stopInfo);
        }
        List<ChoiceItem> actions = new StopActionFactory().getBulkActions(stopInfoList);
        view.showItems(actions, new StopListPayload(list));
    }

    @Override
    public boolean isItemSelected(int actionId) {
        if (actionId == R.id.route_preview_action_set_filter) {
            view.showStatusOptions();
            return true;
        }
        return false;
    }

    @Override
    public void showActionResult(DialogEvent event) {
        StopBatch batch = (StopBatch) event;
        // Runs the batch's ids and barcode again, this time with allowSkip false, unlike
        // showAction.
        processStops(new StopBatch(batch.stopIds, batch.barcode), false);
    }

    @Override
    public void hideEmpty() {
        // no action
    }

    @Override
    public void refresh() {
        loadPlan();
    }

    private void showSchedule() {
        // Level 1 of the level stats is loaded and handed to RouteActionObserver. This call keeps
        // no subscription, so onCancel does not close it.
        stopRepository.newLevelStats().loadLevel(1).subscribe(new RouteActionObserver(this));
    }

    public final void showProgress() {
        view.setBusy(true);
    }

    final void hideProgress() {
        view.setBusy(false);
    }

    protected void matchBarcodeToOrder(final ScanEvent barcodeAction) {
        OrderBarcodeProcessor processor = new OrderBarcodeProcessor();
        final String barcode = barcodeAction.getBarcode();
        log.info("Try to match barcode {} to Order.", barcode);
        // BarcodeLookupCallback2 gets both the event and its barcode to act on the lookup result.
        processor.processBarcode(new BarcodeLookupCallback2(this, barcodeAction, barcode), barcode);
    }

    void notifyDispatcher(String sourceId) {
        // Loading is switched off on the dispatcher before the notify request goes out.
        dispatcher.setLoading(false);
        dispatcher.requestNotify(sourceId, new RouteDialogCallback(this, sourceId));
    }

    protected void selectOrderForBarcode(String scannedBarcode, String orderId) {
        log.info("Order {} selected for barcode {}.", orderId, scannedBarcode);
        OrderBarcodeProcessor processor = new OrderBarcodeProcessor();
        // StopConflictListener receives the order id and the scanned barcode for whatever
        // dispatchBarcode reports.
        processor.dispatchBarcode(new StopConflictListener(this, orderId, scannedBarcode), orderId);
    }

    protected void performStops(final List<Long> stopIds, final String barcode) {
        log.info("ACTION perform Stops {}.", Arrays.toString(stopIds.toArray()));
        // With stops already open, nothing is assigned yet: the view shows an error for the number
        // of stops, carrying a StopsRequest that showAction can run later. Without open stops the
        // batch is processed at once, and the barcode is not passed on.
        if (assignmentService.hasOpenStops()) {
            view.showError(stopIds.size(), barcode, new StopsRequest(stopIds, barcode, null, false));
        } else {
            processStops(new StopBatch(stopIds, null), true);
        }
    }

    protected void processStops(final StopBatch batch, final boolean allowSkip) {
        log.info("Start processing Stops {}.", batch);
        // The assign stream is flatMapped through RouteLoader, put on the subscribe scheduler
        // first and then observed on the observe scheduler, which is the reverse of the order in
        // loadItems and onStop. It is then delivered to a StopProcessSubscriber that holds the
        // batch.
        ResourceCloser.closeAll(stopsDisposable);
        Observable stops = assignmentService.assign(
                batch.stopIds, batch.barcode, allowSkip).flatMap(new RouteLoader(this)
        );
        Scheduler subscribeOn = subscribeScheduler.getScheduler();
        Observable subscribedStops;
        if (stops instanceof ScalarSynchronousObservable) {
            subscribedStops = ((ScalarSynchronousObservable) stops).scalarScheduleOn(subscribeOn);
        } else {
            subscribedStops = Observable.create(new OperatorSubscribeOn(stops, subscribeOn));
        }
        Scheduler observeOn = observeScheduler.getScheduler();
        int bufferSize = RxRingBuffer.SIZE;
        Observable observedStops;
        if (subscribedStops instanceof ScalarSynchronousObservable) {
            observedStops = ((ScalarSynchronousObservable) subscribedStops).scalarScheduleOn(observeOn);
        } else {
            OperatorObserveOn operator = new OperatorObserveOn<>(observeOn, bufferSize);
            observedStops = Observable.create(new OnSubscribeLift(subscribedStops.onSubscribe, operator));
        }
        stopsDisposable = Observable.subscribe(new StopProcessSubscriber(this, batch), observedStops);
    }

    /**
     * The plan is a Single whose subscription is kept in barcodeDisposable; that field is closed
     * first, so only one plan load runs.
     */
    protected void loadPlan() {
        PlanLoader matchedPickup = stopRepository.newPlanLoader();
        ResourceCloser.closeAll(barcodeDisposable);
        Single<OrderBatch> matchedPickupStops = matchedPickup.observePlan();
        Scheduler subscribeOn = subscribeScheduler.getScheduler();
        barcodeDisposable = (matchedPickupStops instanceof ScalarSynchronousSingle
                ? ((ScalarSynchronousSingle) matchedPickupStops).scalarScheduleOn(subscribeOn)
                : Single.create(new SingleSubscribeOn(matchedPickupStops, subscribeOn)))
                .observeOn(observeScheduler.getScheduler())
                .subscribe(new StopCompleteObserver(this));
    }

    /**
     * Binds the list's display stream anew once the plan or the cancel state has come in, so the
     * list shows the stops as they now stand.
     */
    void bindStreams() {
        loadItems();
    }

    public void openItem(RouteStop stop) {
        // Stops with status 1 or 2 go back to the main screen. Other stops open the stop preview,
        // with packages hidden when the slot is nonzero.
        if (stop.getStatus() != 1 && stop.getStatus() != 2) {
            if (stop.getSlot() != 0) {
                openStopPreviewPackages(stop.getRouteId(), false);
            } else {
                openStopPreview(stop.getRouteId());
            }
        } else {
            returnToMain();
        }
    }

    private void showWaiting(List<RouteStop> stops) {
        // Any stop with a nonzero slot ends the whole action with the warning options, and nothing
        // is launched. Example: for three stops where the second has slot 1, no activity starts.
        List<Long> stopIds = new ArrayList<>();
        for (RouteStop stop : stops) {
            stopIds.add(stop.getRouteId());
            if (stop.getSlot() != 0) {
                view.showWarningOptions();
                return;
            }
        }
        Intent intent = new Intent(view.getContext(), WaitingPeriodActivity.class);
        intent.putExtra("stopIds", PrimitiveListUtils.toLongArray(stopIds));
        // The inProcess extra tells the waiting screen whether open stops exist; its result comes
        // back under code 1.
        intent.putExtra("inProcess", assignmentService.hasOpenStops());
        view.launchIntentForResult(intent, 1);
    }

    protected void redispatch(List<RouteStop> stops) {
        log.info("Action 'REDISPATCH' performed.");
        List<Long> stopIds = new ArrayList<>();
        for (RouteStop stop : stops) {
            if (stop.getSlot() != 0) {
                view.showWarningOptions();
                return;
            }
            stopIds.add(stop.getRouteId());
        }
        // Redispatch opens under code 2 with item type 1; handleActivityResult clears the
        // selection on RESULT_OK.
        Intent intent = new Intent(view.getContext(), RedispatchActivity.class);
        intent.putExtra("itemType", 1);
        intent.putExtra("stopIds", PrimitiveListUtils.toLongArray(stopIds));
        view.launchIntentForResult(intent, 2);
    }

    protected void startLoadingEquipmentDocumentation() {
        log.info("Action 'LOADING EQUIPMENT DOCUMENTATION START' performed.");
        Intent intent = new Intent(view.getContext(), DocumentationCollectionActivity.class);
        intent.setAction("START");
        // Codes 7 and 8 have no case in handleActivityResult, so the results of the documentation
        // screens are ignored.
        view.launchIntentForResult(intent, 7);
    }

    protected void endLoadingEquipmentDocumentation() {
        log.info("Action 'LOADING EQUIPMENT DOCUMENTATION END' performed.");
        Intent intent = new Intent(view.getContext(), DocumentationCollectionActivity.class);
        intent.setAction("END");
        view.launchIntentForResult(intent, 8);
    }

    protected void returnToMain() {
        Intent mainIntent = MainNavigator.Instance.stopProcess(view.getContext());
        // CLEAR_TOP removes activities above the stop process screen when it is already in the
        // task. Package data is attached only when present and is cleared in every case, so it is
        // delivered at most once.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (packageData != null) {
            mainIntent.putExtra("scanned_package_data", packageData);
        }
        clearPackageData();
        view.launchIntent(mainIntent);
    }

    protected void openStopPreview(long stopId) {
        Intent intent = MainNavigator.Instance.stopPreview(view.getContext());
        intent.putExtra("stopId", stopId);
        view.launchIntent(intent);
    }

    protected void openStopPreviewPackages(long stopId, boolean showPackages) {
        Intent intent = MainNavigator.Instance.stopPreview(view.getContext());
        intent.putExtra("stopId", stopId);
        // The packages-shown flag is always passed; openItem and StopAttachCallback both pass
        // false.
        intent.putExtra("kam.android.rio.app.stop_preview.packages_shown", showPackages);
        view.launchIntent(intent);
    }

    protected void showOrderSelection(String barcode, final List<Long> orderIds) {
        Intent intent = new Intent(view.getContext(), ScannedOrderSelectionActivity.class);
        intent.putExtra("orderIds", PrimitiveListUtils.toLongArray(orderIds));
        intent.putExtra("barcode", barcode);
        // The result comes back under code 3 and is read in handleActivityResult.
        view.launchIntentForResult(intent, 3);
    }

    @Override
    public Comparator<RouteStop> getComparator() {
        RouteComparatorFactory factory = new RouteComparatorFactory();
        return factory.create();
    }

    public void onSecondaryAction(RouteStop routeStop) {
        // Unlike setRoutes, this single-stop info also carries the slot as sequence, and the
        // dialog title is the address label.
        StopInfo stopInfo = new StopInfo()
                .setStopId(routeStop.getRouteId())
                .setMode(routeStop.getKind())
                .setStatus(routeStop.getStatus())
                .setSequence(routeStop.getSlot());

        List<ChoiceItem> stopActions = new StopActionFactory().getActionsWithContent(stopInfo);
        view.showTitledItems(routeStop.getAddress().getLabel(), stopActions, new StopListPayload(Collections.singletonList(routeStop)));
    }

    public void onPrimaryAction(RouteStop routeStop) {
        openItem(routeStop);
    }

    /**
     * Holds the stops that handleDialogEvent acts on: one stop from onSecondaryAction, or the
     * whole list from setRoutes.
     */
    class StopListPayload implements DialogEvent {

        private final List<RouteStop> stops;

        public StopListPayload(List<RouteStop> stops) {
            this.stops = stops;
        }
    }

    /**
     * An inner class, so StopAttachCallback creates it with presenter.new. showAction reads it
     * back, and a null orderId clears package data there.
     */
    class StopsRequest implements DialogEvent {

        private final List<Long> stopIds;
        private final String barcode;
        private final Long orderId;
        private final boolean inProcess;

        public StopsRequest(List<Long> stopIds, String barcode, Long orderId, boolean inProcess) {
            this.stopIds = stopIds;
            this.barcode = barcode;
            this.orderId = orderId;
            this.inProcess = inProcess;
        }
    }

    /**
     * Static, unlike the two payloads above. processStops takes its ids and barcode, and
     * showActionResult and StopProcessSubscriber copy them into a fresh batch.
     */
    static class StopBatch implements DialogEvent {
        final List<Long> stopIds;
        final String barcode;

        StopBatch(List<Long> stopIds, String barcode) {
            this.stopIds = stopIds;
            this.barcode = barcode;
        }
    }

    /**
     * The schedule with fewer than two open stops (RouteActionObserver, level 1): nothing to put in
     * order, and the list tells what the schedule screen tells in that case (RoutePresenter).
     */
    void openOverview() {
        view.showMessage(false, getString(R.string.user_schedule_dialog_message_updates_received));
    }

    /**
     * The schedule while a stop has changes not yet confirmed (level 2): as openOverview.
     */
    void openRouteDetails() {
        openOverview();
    }
}
