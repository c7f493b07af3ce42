/*
 * Drives the screen for one container. It loads the container's header, stop list and action
 * button, and reacts to barcode scans, menu actions and dialog choices. loadData starts three
 * independent streams; each replaces its previous subscription, and observer classes feed results
 * back into presenter fields and the view. A scan goes through packageService and
 * PackageScanObserver, which by result status selects a package in this container, hands off to
 * another screen, or falls back to order lookup through OrderProcessor callbacks. The selected
 * package or order id (-1 meaning none) comes from constructor bounds, saved state or activity
 * results. It marks the matching stop in toStop and is passed to stop content. Each
 * launchIntentForResult request code is routed back through handleActivityResult.
 */
package app.core;

import app.core.DataProvider.AdditionalFeatureRepository;
import kam.android.ids.R;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import rx.Scheduler;

public class ContainerPresenter2 extends BaseContainerPresenter<RouteListContract, RouteItem2> implements RouteListView3 {

    private final DataApi dataApi;

    /**
     * Holds the header type last delivered by LoadingHeaderObserver. ActionSelectionObserver
     * treats 1 as "in process".
     */
    int inProcessState;

    /**
     * -1 means nothing is selected. clearSelection and request code 3 results reset these ids, and
     * toStop, openStopContent and setDateRange calls read them.
     */
    long selectedPackageId = -1;
    long selectedOrderId = -1;

    boolean hasSelection;

    /**
     * Each subscription is closed before its stream is restarted, so only the newest request of
     * each kind is observed. onCancel closes all of them.
     */
    private Subscription2 scanSubscription;
    private Subscription2 headerSubscription;
    private Subscription2 subscribeSubscription;
    private Subscription2 unsubscribeSubscription;
    private Subscription2 releaseSubscription;
    private Subscription2 actionSubscription;
    private Subscription2 stopListSubscription;
    private final PageListService pageListService;
    private final AdditionalFeatureRepository additionalFeatureRepository;
    private final PackageService packageService;

    /**
     * The lower bound of the range becomes the selected package id and the upper bound the
     * selected order id. Either one other than -1 marks a selection.
     */
    public ContainerPresenter2(RouteListContract view, RangeLimits args, long containerId, DataApi dataApi, SubscribeSchedulerProvider subscribeSchedulerProvider, ObserveSchedulerProvider observeSchedulerProvider, DataProvider dataProvider) {
        super(ContainerPresenter2.class.getName(), view);

        this.containerId = containerId;
        this.dataApi = dataApi;
        this.subscribeSchedulerProvider = subscribeSchedulerProvider;
        this.observeSchedulerProvider = observeSchedulerProvider;
        this.pageListService = this.dataApi.getPageListService();
        this.additionalFeatureRepository = dataProvider.additionalFeatures();
        this.packageService = this.dataApi.getPackageService();

        this.selectedPackageId = args.getLowerBound();
        this.selectedOrderId = args.getUpperBound();

        if (selectedPackageId != -1 || selectedOrderId != -1) {
            hasSelection = true;
        }
    }

    public void onCancel() {
        // Closes every subscription held here and releases the tone generator before the base
        // class cancels. Sounds must not be played afterwards.
        ResourceCloser.closeAll(scanSubscription, headerSubscription, stopListSubscription, actionSubscription, subscribeSubscription, unsubscribeSubscription, releaseSubscription);
        toneGenerator.release();

        super.onCancel();
    }

    /**
     * A saved key overrides the constructor value only when present. A bundle with just "orderId"
     * keeps the package id taken from the constructor.
     */
    public void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);

        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("packageId")) {
                selectedPackageId = savedInstanceState.getLong("packageId");
            }
            if (savedInstanceState.containsKey("orderId")) {
                selectedOrderId = savedInstanceState.getLong("orderId");
            }
        }

        if (selectedPackageId != -1 || selectedOrderId != -1) {
            hasSelection = true;
        }
    }

    public void onSaveState(Bundle outState) {
        // Only real ids are written. A -1 id leaves its key absent, and restore then falls back to
        // the constructor value.
        if (selectedPackageId != -1) {
            outState.putLong("packageId", selectedPackageId);
        }
        if (selectedOrderId != -1) {
            outState.putLong("orderId", selectedOrderId);
        }

        super.onSaveState(outState);
    }

    public void onDestroy() {
        // Removes the package card from the view before the base class tears down.
        view.showRoute(null);

        super.onDestroy();
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // request codes are the ones passed to launchIntentForResult in this presenter
        if (requestCode == 2) {
            // On RESULT_OK the extras must be present, because getExtras is dereferenced directly.
            // The chosen package id is then processed with the original barcode.
            if (resultCode == Activity.RESULT_OK) {
                long orderId = data.getExtras().getLong("id");
                String barcode = data.getExtras().getString("barcode");
                onPackageScanned(barcode, orderId);
            }
        } else if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                // From stop content: a returned package id clears the order id and vice versa. If
                // both keys come back, the order id wins because it is read last. Result code 2
                // closes this screen.
                if (data.getExtras().containsKey("packageId")) {
                    selectedPackageId = data.getExtras().getLong("packageId");
                    selectedOrderId = -1;
                }
                if (data.getExtras().containsKey("orderId")) {
                    selectedOrderId = data.getExtras().getLong("orderId");
                    selectedPackageId = -1;
                }
            } else if (resultCode == 2) {
                view.finish();
            }
        } else if (requestCode == 4) {
            // From the status or unload screen: result 2 finishes with 1 and result 3 finishes
            // with 2. The shared store is cleared for every result code, removing the record put
            // there before launch.
            if (resultCode == 2) {
                view.finishWithResult(1);
            } else if (resultCode == 3) {
                view.finishWithResult(2);
            }
            StoreHolder.getInstance().clear();
        } else if (requestCode == 5) {
            // From order selection: the chosen order id is resolved against the container through
            // lookupOrder.
            if (resultCode == Activity.RESULT_OK) {
                long id = data.getExtras().getLong("id");
                String barcode = data.getExtras().getString("barcode");
                lookupOrder(barcode, id);
            }
        } else if (requestCode == 1) {
            // From the release screen: the date range is refreshed with the current selection.
            if (resultCode == Activity.RESULT_OK) {
                view.setDateRange(false, selectedPackageId, selectedOrderId);
            }
        }
    }

    @Override
    public void onBarcode(ScanEvent event) {
        // A new scan always drops the previous selection, including its package card, before
        // searching.
        clearSelection();

        String barcode = event.getBarcode();

        logger.info("Action '{}' performed ({}).", "BARCODE_SCANNED", event);

        // Only the newest scan is observed; a pending earlier scan is closed. onStart is called by
        // hand so the observer's timer starts before subscribing.
        ResourceCloser.closeAll(scanSubscription);

        Single<PackageService.PackageResult> scanStream = packageService.findPackages(barcode);

        Subscriber scanObserver = new PackageScanObserver();
        scanObserver.onStart();

        // Unlike loadData, this stream is not moved onto the provider schedulers.
        scanSubscription = scanStream.subscribe(new ObserverSubscriber<>(scanObserver));
    }

    private void clearSelection() {
        // The card exists only for a selected package, so it is removed only then.
        if (selectedPackageId != -1) {
            view.showRoute(null);
        }
        selectedPackageId = -1;
        selectedOrderId = -1;
    }

    private void openPackageSelection(String barcode, List<PackageService.PackageItemView> items) {
        // Copies the scanned packages' ids in list order for the selection screen. Request code 2
        // returns the pick to onPackageScanned.
        long[] ids = new long[items.size()];

        for (int i = 0; i < items.size(); i++) {
            PackageService.PackageItemView item = items.get(i);
            ids[i] = item.getPackageId();
        }

        logger.info("Action '{}' for packages {} performed.", "SCANNED_PACKAGE_SELECTION", Arrays.toString(ids));

        Intent intent = new Intent(view.getContext(), ScannedPackageSelectionActivity.class).putExtra("ids", ids).putExtra("barcode", barcode);

        view.launchIntentForResult(intent, 2);
    }

    public void applyFilterDetails(RouteDetails header) {
        // The header timestamp holds the order id set by LoadingHeaderMapper, and the header type
        // is the status; mode is fixed at 0. The resulting choices are shown under the header
        // name.
        ContainerActionParams params = new ContainerActionParams().setContainerId(header.getTimestamp()).setMode(0).setStatus(header.getType());

        ContainerActionProvider provider = new ContainerActionProvider();
        List<ChoiceItem> items = provider.buildActions(params);

        view.addTags(header.getName(), items);
    }

    public void setFilter(RouteDetails header) {
        // Opens container details for the id stored in the header's timestamp.
        Intent intent = MainNavigator.Instance.containerDetail(view.getContext());
        intent.putExtra("id", header.getTimestamp());

        view.launchIntent(intent);
    }

    public void setFilterType(int actionId) {
        // values set on the action button by ActionButtonMapper
        if (actionId == 1) {

            requestRelease();

        } else if (actionId == 6) {

            subscribe();
        }
    }

    @Override
    public void setLoadingState(int actionId) {

        if (actionId == R.id.action_container_details) {

            logger.info("ACTION show details for container {}.", containerId);

            Intent intent = MainNavigator.Instance.containerDetail(view.getContext());
            intent.putExtra("id", containerId);

            view.launchIntent(intent);

        } else if (actionId == R.id.action_container_subscribe) {

            logger.info("ACTION subscribe to container {}.", containerId);

            subscribe();

        } else if (actionId == R.id.action_container_unsubscribe) {

            logger.info("ACTION unsubscribe from container {}.", containerId);

            unsubscribe();

        } else if (actionId == R.id.action_container_request_release) {

            logger.info("ACTION request release for container {}.", containerId);

            requestRelease();

        } else {
            throw new ErrorCodeException(2000).withDetail("Unknown action behind id " + resourceName(actionId));
        }
    }

    @Override
    public void removeItem(DialogEvent event) {
        // The event must be the PackageListResult the view received, and its result must hold at
        // least one item, because get(0) throws on an empty list. A package in this container is
        // selected and reloaded in place; any other package is shown again by the view.
        PackageListResult listResult = (PackageListResult) event;
        PackageService.PackageResult result = listResult.packageResult;

        PackageService.PackageItemView item = result.getItems().get(0);
        if (item.getDeadline() == containerId) {
            this.selectedPackageId = item.getPackageId();
            hasSelection = true;

            loadData();
        } else {
            view.openItem(result.getBarcode(), new PackageListResult(result));
        }
    }

    @Override
    public void setItemStatus(int actionId, DialogEvent event) {
        // The event must be a PackageItemWrapper from showStatusChooser.
        PackageItemWrapper wrapper = (PackageItemWrapper) event;
        PackageService.PackageItemView item = wrapper.packageItem;

        if (actionId == R.id.action_package_set_status) {
            setPackageStatus(item.getPackageId(), item.getStatus());
        } else if (actionId == R.id.action_package_unload) {
            // Unload stores a one-id record in StoreHolder before launching. Request code 4 then
            // clears the store when the screen returns.
            SyncManager record = new SyncManager(new ItemRepositoryImpl());

            List<Long> selectedIds = Collections.singletonList(item.getPackageId());
            record.setIds(selectedIds);
            record.setTitle("5");
            record.setDescription("0");
            StoreHolder.getInstance().setStore(record);

            Intent intent = new Intent(view.getContext(), OrderSelectionActivity.class);
            intent.putExtra("ids", PrimitiveListUtils.toLongArray(selectedIds));
            intent.putExtra("packageType", item.getStatus());

            view.launchIntentForResult(intent, 4);
        } else {
            throw new ErrorCodeException(2000).withDetail("Unknown action behind id " + resourceName(actionId));
        }
    }

    @Override
    public boolean isFilterActive(int actionId) {
        // Only the set-filter action is consumed here: items are cleared and true is returned.
        // Every other id returns false.
        if (actionId == R.id.route_preview_action_set_filter) {

            view.clearItems();

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setItem(RouteItem2 item) {
        // A stop's start time holds its item id (see toStop). That id, the loaded count and the
        // status choose the stop's actions, titled by its postal code.
        StopInfo info = new StopInfo().setStopId(item.getStartTime()).setMode(item.getLoadedCount()).setStatus(item.getStatus());

        StopActionFactory factory = new StopActionFactory();
        List<ChoiceItem> items = factory.getActionsWithContent(info);

        view.showTitledItems(item.getAddress().getPostalCode(), items, new StopItemWrapper(item));
    }

    @Override
    public void handleDialogEvent(int actionId, DialogEvent event) {
        // The event must be the StopItemWrapper built in setItem.
        StopItemWrapper wrapper = (StopItemWrapper) event;
        RouteItem2 item = wrapper.stopItem;

        long id = item.getStartTime();

        if (actionId == R.id.action_stop_details) {

            logger.info("ACTION show details of Stop {}.", id);

            Intent intent = MainNavigator.Instance.stopDetail(view.getContext());
            intent.putExtra("ids", new long[]{item.getStartTime()});
            // Status 1 marks the stop as in process for the detail screen.
            intent.putExtra("inProcess", item.getStatus() == 1);

            view.launchIntent(intent);
        } else if (actionId == R.id.action_stop_content) {

            logger.info("ACTION show content of Stop {}.", id);

            openStopContent(item);
        } else {
            throw new ErrorCodeException(2000).withDetail("Unknown action behind id " + resourceName(actionId));
        }
    }

    @Override
    public void reload() {
        view.finish();
    }

    @Override
    public void openDetails(DialogEvent event) {
        // Opens the first item of the scan result, so the list must not be empty.
        PackageListResult listResult = (PackageListResult) event;
        PackageService.PackageResult result = listResult.packageResult;
        openPackageDetails(result.getItems().get(0));
    }

    private void onPackageScanned(String barcode, long selectedId) {
        // Continues a scan after the package selection screen returned selectedId. Unlike
        // onBarcode, the current selection is not cleared here.
        logger.info("Package {} selected for barcode {}.", selectedId, barcode);

        ResourceCloser.closeAll(scanSubscription);

        Single<PackageService.PackageResult> scanStream = packageService.processPackage(barcode, selectedId);

        Subscriber scanObserver = new PackageScanObserver();
        scanObserver.onStart();

        scanSubscription = scanStream.subscribe(new ObserverSubscriber<>(scanObserver));
    }

    private void openPackageDetails(PackageService.PackageItemView result) {
        // The package's deadline value is compared with the container id. A match selects the
        // package and reloads this screen; otherwise this screen finishes and order details open
        // for that value with the package id.
        if (result.getDeadline() == containerId) {
            this.selectedPackageId = result.getPackageId();
            hasSelection = true;

            loadData();
        } else {
            view.finish();

            Intent intent = new Intent(view.getContext(), OrderDetailActivity2.class);
            intent.putExtra("id", result.getDeadline());
            intent.putExtra("packageId", result.getPackageId());
            intent.putExtra("inProcess", result.isProcessed());

            view.launchIntent(intent);
        }
    }

    private void showPackageCard(PackageService.PackageItemView result, String barcode) {
        // Builds the package card shown after a scan; tapping it opens the status screen through
        // PackageClickListener2.
        String statusText = DetailResources.StatusTextResources.getText(view.getContext(), 0, "1");
        Drawable image = view.getContext().getResources().getDrawable(R.drawable.ic_package_large);
        PackageClickListener2 clickListener = new PackageClickListener2(this, result);

        ListItem2 item = new ListItem2(result.getPackageId(), result.getSequence(), barcode, statusText, null, image, clickListener);

        view.showRoute(item);
    }

    private void showStatusChooser(PackageService.PackageItemView result, String barcode) {
        // Offers the default package actions; a choice returns through setItemStatus with this
        // wrapper.
        List<ChoiceItem> actions = new PackageActionProvider().getDefaultActions();

        view.addItemWithTags(barcode, actions, new PackageItemWrapper(result));
    }

    void setPackageStatus(long packageId, int status) {
        // The one-package record goes into StoreHolder before the launch. handleActivityResult
        // clears it for request code 4.
        logger.info("Action '{}' performed.", "SET_PACKAGE_STATUS");

        SyncManager record = new SyncManager(new ItemRepositoryImpl());
        record.setIds(Collections.singletonList(packageId));
        StoreHolder.getInstance().setStore(record);

        Intent intent = new Intent(view.getContext(), OrderSelectionActivity.class);
        intent.putExtra("ids", new long[]{packageId});
        intent.putExtra("packageType", status);

        view.launchIntentForResult(intent, 4);
    }

    private void lookupPackage(String barcode) {
        // Used when the scan matched no package: OrderProcessor resolves the barcode as an order,
        // and PackageLookupCallback2 plays a sound and continues with openOrderSelection or
        // lookupOrder.
        PackageLookupCallback2 callback = new PackageLookupCallback2(this, barcode);
        new OrderProcessor().processBarcode(barcode, callback);
    }

    final void openOrderSelection(String barcode, List<Long> ids) {
        // Several orders matched the barcode. Request code 5 sends the chosen id back to
        // lookupOrder.
        logger.info("Action '{}' for orders {} performed.", "SCANNED_ORDER_SELECTION", Arrays.toString(PrimitiveListUtils.toLongArray(ids)));

        Intent intent = new Intent(view.getContext(), ScannedItemSelectionActivity.class).putExtra("ids", PrimitiveListUtils.toLongArray(ids)).putExtra("barcode", barcode);

        view.launchIntentForResult(intent, 5);
    }

    void lookupOrder(String barcode, long selectedId) {
        logger.info("Order {} selected for barcode {}.", selectedId, barcode);

        // OrderLookupCallback either selects the order and reloads, or leaves for order details.
        OrderProcessor processor = new OrderProcessor();
        processor.processOrder(selectedId, new OrderLookupCallback(this, barcode));
    }

    protected void loadData() {
        // Each of the three streams closes its old subscription before restarting. Header and
        // button each call loadOrder, so one reload makes two order requests. Scalar synchronous
        // sources get their own subscribeOn; other sources are wrapped in operators.
        ResourceCloser.closeAll(headerSubscription);

        Single<RouteDetails> observable = loadHeaderStream();

        Scheduler subscribeScheduler = subscribeSchedulerProvider.getScheduler();
        observable = (observable instanceof ScalarSynchronousSingle) ? ((ScalarSynchronousSingle<RouteDetails>) observable).subscribeOn(subscribeScheduler) : Single.create(new SingleSubscribeOn<RouteDetails>(observable, subscribeScheduler));

        Scheduler observeScheduler = observeSchedulerProvider.getScheduler();
        observable = observable.observeOn(observeScheduler);

        // The header result sets inProcessState and the view's filter through
        // LoadingHeaderObserver.
        headerSubscription = observable.subscribe(new LoadingHeaderObserver(this));

        ResourceCloser.closeAll(stopListSubscription);

        Observable<RouteItem2> listObservable = stopsStream();

        Scheduler subscribeScheduler2 = subscribeSchedulerProvider.getScheduler();
        listObservable = (listObservable instanceof ScalarSynchronousObservable) ? ((ScalarSynchronousObservable<RouteItem2>) listObservable).subscribeOn(subscribeScheduler2) : Observable.create(new OperatorSubscribeOn(listObservable, subscribeScheduler2));

        Scheduler observeScheduler2 = observeSchedulerProvider.getScheduler();
        listObservable = (listObservable instanceof ScalarSynchronousObservable) ? ((ScalarSynchronousObservable<RouteItem2>) listObservable).subscribeOn(observeScheduler2) : Observable.create(new OnSubscribeLift(listObservable.onSubscribe, new OperatorObserveOn(observeScheduler2, RxRingBuffer.SIZE)));

        // Each emitted stop goes to ContainerStopsObserver.
        stopListSubscription = Observable.subscribe(new ContainerStopsObserver(this), listObservable);

        ResourceCloser.closeAll(actionSubscription);

        Single<CommandBarItem> buttonObservable = loadActionStream();

        Scheduler subscribeScheduler3 = subscribeSchedulerProvider.getScheduler();
        buttonObservable = (buttonObservable instanceof ScalarSynchronousSingle) ? ((ScalarSynchronousSingle<CommandBarItem>) buttonObservable).subscribeOn(subscribeScheduler3) : Single.create(new SingleSubscribeOn<CommandBarItem>(buttonObservable, subscribeScheduler3));

        Scheduler observeScheduler3 = observeSchedulerProvider.getScheduler();
        buttonObservable = buttonObservable.observeOn(observeScheduler3);

        // The button item goes to ActionButtonObserver, which hands it to view.setState.
        actionSubscription = buttonObservable.subscribe(new ActionButtonObserver(this));
    }

    private Observable<RouteItem2> stopsStream() {
        // Pages for this container are buffered on backpressure and then mapped one by one through
        // StopMapper2 into toStop.
        Observable<PageBuilder> rawStream = dataApi.queryPages(containerId, "DISPLAY");

        OperatorOnBackpressureBuffer transforms = OperatorOnBackpressureBuffer.Holder.INSTANCE;
        Observable<PageBuilder> pageStream = Observable.create(new OnSubscribeLift(rawStream.onSubscribe, transforms));

        return Observable.create(new OnSubscribeMap<PageBuilder, RouteItem2>(pageStream, new StopMapper2(this)));
    }

    private Single<RouteDetails> loadHeaderStream() {
        // loadOrder is mapped into header details by LoadingHeaderMapper.
        Single<OrderInfo2> infoStream = dataApi.loadOrder(containerId);

        return Single.create(new SingleOnSubscribeMap<OrderInfo2, RouteDetails>(infoStream, new LoadingHeaderMapper(this)));
    }

    private Single<CommandBarItem> loadActionStream() {
        // The same loadOrder call, mapped into the action button by ActionButtonMapper.
        Single<OrderInfo2> infoStream = dataApi.loadOrder(containerId);

        return Single.create(new SingleOnSubscribeMap<OrderInfo2, CommandBarItem>(infoStream, new ActionButtonMapper(this)));
    }

    public String describeStop(RouteItem2 stop) {
        throw new UnsupportedOperationException();
    }

    // The container base class asks for these under its own names.

    @Override
    public void loadItems() {
        // Bridges the base class's names: loadItems reloads everything, the comparator comes from
        // createComparator, and titles from describeStop.
        loadData();
    }

    @Override
    public Comparator<RouteItem2> getComparator() {
        return createComparator();
    }

    @Override
    public String getItemTitle(RouteItem2 stop) {
        return describeStop(stop);
    }

    /**
     * A tapped stop opens its content, as the stop's content action does.
     */
    @Override
    public void openItem(RouteItem2 stop) {
        openStopContent(stop);
    }

    protected void openStopContent(RouteItem2 stop) {
        // The stop's start time is its item id. Selection ids are added only when set, and request
        // code 3 lets the returned selection replace them.
        Intent intent = new Intent(view.getContext(), StopDetailActivity.class).putExtra("id", containerId).putExtra("stopId", stop.getStartTime()).putExtra("inProcess", stop.getStatus() == 1);
        if (selectedOrderId != -1) {
            intent.putExtra("orderId", selectedOrderId);
        }
        if (selectedPackageId != -1) {
            intent.putExtra("packageId", selectedPackageId);
        }

        view.launchIntentForResult(intent, 3);
    }

    private void subscribe() {
        // ScanResultListener2 refreshes the date range as subscribed when the list is non-empty;
        // failures go to SubscribeErrorHandler.
        ResourceCloser.closeAll(subscribeSubscription);

        Single<List<Long>> scanStream = pageListService.listPagesAsync(containerId);

        subscribeSubscription = scanStream.subscribe(new ScanResultListener2(this), new SubscribeErrorHandler(this));
    }

    private void unsubscribe() {
        // LoadedPackagesListener refreshes the date range as unsubscribed when the list is
        // non-empty; failures go to UnsubscribeErrorHandler.
        ResourceCloser.closeAll(unsubscribeSubscription);

        Action1 observer = new LoadedPackagesListener(this);

        Single<List<Long>> loadStream = pageListService.listChildPagesAsync(containerId);

        unsubscribeSubscription = loadStream.subscribe(observer, new UnsubscribeErrorHandler(this));
    }

    private void requestRelease() {
        ResourceCloser.closeAll(releaseSubscription);

        // The count's value picks the next step in ActionSelectionObserver.
        Single<Integer> result = dataApi.getPageService().countAsync(containerId);

        releaseSubscription = result.subscribe(new ActionSelectionObserver(this));
    }

    protected Comparator<RouteItem2> createComparator() {
        return new ItemNumberComparator();
    }

    RouteItem2 toStop(PageBuilder input) {
        // Builds one stop row from a page; StopMapper2 calls it for every emitted page.
        int numericStatus = input.getFlags();

        long id = input.getItemId();

        Address address;
        // Address fields are copied only when the description (used as postal code) is non-empty.
        // Otherwise the stop gets a blank address.
        if (TextUtils.isEmpty(input.getDescription())) {
            address = new Address();
        } else {
            address = new Address().setPostalCode(input.getDescription()).setContactName(input.getTitle()).setCode(input.getAuthor()).setCity(input.getUrl()).setStreet(input.getPath()).setNote(input.getSummary()).setPhone(input.getNote()).setLatitude(input.getRating()).setLongitude(input.getWeight());
        }

        // Name "0" gives priority 0; any other name gives 1.
        int priority = input.getName().equals("0") ? 0 : 1;

        // Resolves the selection into an id to mark. This makes one synchronous dataApi call per
        // mapped page. With no selection it stays -1.
        long selectedId = -1;
        if (selectedPackageId != -1) {
            selectedId = dataApi.countItems(selectedPackageId);
        } else if (selectedOrderId != -1) {
            selectedId = dataApi.countPages(selectedOrderId);
        }

        // Several counts are derived. For example, mode 10 and limit 3 give a package count of 7;
        // offset 2 and limit 3 give a total of 5; size 8 and order 2 give an order count of 6;
        // status 1 and order 2 give a remaining count of 3. The stop is marked scanned only when
        // its id equals the resolved id.
        return new RouteItem2().setStartTime(id).setOrderNumber(input.getKind()).setNote(input.getName()).setRouteNumber(input.getExtra()).setLoadedCount(input.getIndex()).setStatus(numericStatus).setPackageCount(input.getMode() - input.getLimit()).setTotalCount(input.getOffset() + input.getLimit()).setOrderCount(input.getSize() - input.getOrder()).setRemainingCount(input.getStatus() + input.getOrder()).setColorIndex(input.getOrder()).setStartWindow(input.getStart()).setEndWindow(input.getEnd()).setSortIndex(input.getLevel()).setPriority(priority).setSchedule(input.getDetails()).setAddress(address).setExtras(input.getOwner()).setItems(ItemMapper5.buildSortedItems(additionalFeatureRepository, input.getTags())).setScanned(id == selectedId);
    }

    final void playPositiveSound4()
    {
        logger.debug("playPositiveSound()");

        // Plays a 50 ms tone; PackageLookupCallback2 uses it when one order matched.
        toneGenerator.startTone(24, 50);
    }

    final void playNegativeSound4()
    {
        logger.debug("playNegativeSound()");

        // Plays a 1500 ms tone when no order matched.
        toneGenerator.startTone(92, 1500);
    }

    final void playWarningSound4()
    {
        logger.debug("playWarningSound()");

        // Plays a 150 ms tone when several orders matched.
        toneGenerator.startTone(53, 150);
    }

    /**
     * Carries a scan result through view dialogs back to removeItem or openDetails.
     */
    static class PackageListResult implements DialogEvent {
        private final PackageService.PackageResult packageResult;

        PackageListResult(PackageService.PackageResult result) {
            this.packageResult = result;
        }
    }

    /**
     * Carries a scanned package to setItemStatus.
     */
    static class PackageItemWrapper implements DialogEvent {
        private final PackageService.PackageItemView packageItem;

        PackageItemWrapper(PackageService.PackageItemView item) {
            this.packageItem = item;
        }
    }

    /**
     * Carries a stop to handleDialogEvent.
     */
    static class StopItemWrapper implements DialogEvent {
        private final RouteItem2 stopItem;

        StopItemWrapper(RouteItem2 item) {
            this.stopItem = item;
        }
    }

    /**
     * Created with the presenter at volume 100 on the music stream, and released in onCancel.
     */
    private final ToneGenerator toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);

    /**
     * Observes one scan request. onNext keeps the latest result and onCompleted acts on its
     * status, so a result must arrive before completion.
     */
    private class PackageScanObserver extends Subscriber {

        private PackageService.PackageResult scanResult;

        /**
         * Times each scan from onStart until the end of onCompleted.
         */
        private final PerformanceTimer trace = new PerformanceTimer(getClass(), "packageScan");

        @Override
        public void onStart() {
            super.onStart();

            trace.start();
        }

        @Override
        public void onNext(Object response) {
            PackageService.PackageResult result = (PackageService.PackageResult) response;

            setScanResult(result);
        }

        @Override
        public void onCompleted() {
            // status of the scan result
            switch (scanResult.getStatus()) {
                case 0:
                    lookupPackageBarcode();
                    break;
                case 1:
                    showPackageSelection();
                    break;
                case 2:
                    openPackageOrSelect();
                    break;
                case 3:
                    openPackageStatus();
                    break;
                case 4:
                    showOrderSelection();
                    break;
                case 5:
                    showHeader();
                    break;
            }

            trace.stop();
        }

        private void showHeader() {
            view.showRetry();
        }

        private void openPackageOrSelect() {
            // Only the first item is used. A package outside this container goes back to the view,
            // and one inside is selected, reloaded and shown as a card.
            PackageService.PackageItemView item = scanResult.getItems().get(0);
            if (item.getDeadline() != containerId) {
                view.openItem(scanResult.getBarcode(), new PackageListResult(scanResult));
            } else {
                openPackageDetails(item);
                showPackageCard(item, scanResult.getBarcode());
            }
        }

        private void showPackageSelection() {
            view.updateItem(scanResult.getBarcode(), new PackageListResult(scanResult));
        }

        private void lookupPackageBarcode() {
            lookupPackage(scanResult.getBarcode());
        }

        private void openPackageStatus() {
            // Same as openPackageOrSelect, but offers the status chooser instead of the card.
            PackageService.PackageItemView item = scanResult.getItems().get(0);
            if (item.getDeadline() != containerId) {
                view.openItem(scanResult.getBarcode(), new PackageListResult(scanResult));
            } else {
                openPackageDetails(item);
                showStatusChooser(item, scanResult.getBarcode());
            }
        }

        private void showOrderSelection() {
            openPackageSelection(scanResult.getBarcode(), scanResult.getItems());
        }

        @Override
        public void onError(Throwable e) {
            // A scan error is rethrown with code 2000, and the timer is not stopped.
            throw new ErrorCodeException(2000, e);
        }

        public void setScanResult(PackageService.PackageResult response) {
            scanResult = response;
        }
    }
}
