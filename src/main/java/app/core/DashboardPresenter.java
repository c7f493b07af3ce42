/*
 * Drives the dashboard screen. On restore it shows session values and builds the item list, and it
 * routes item taps, scanned barcodes and activity results to other screens. A scan goes to
 * ScanController with a BarcodeScanCallback, may fall back to OrderBarcodeProcessor with an
 * OrderSelectionCallback, and may end in the ActionDispatcher lookup; each callback calls back
 * into this presenter's package-private methods. Screens opened for a result use request codes 2,
 * 3, 5 and 6, which handleResult matches. Rx subscriptions go into disposables, and scannedPackage
 * carries state from a scan callback to openRoute.
 */
package app.core;

import de.greenrobot.event.EventBus;
import kam.android.ids.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import rx.Scheduler;

/**
 * The DashboardPresenter implements the DashboardView interface.
 */
public class DashboardPresenter extends BasePresenter4<ItemsView> implements DashboardView {

    /**
     * Holds the swap-body detail load and the stop-begin subscriptions; onDestroy clears it so no
     * pending work reaches the view after the screen ends.
     */
    protected final CompositeSubscription disposables = new CompositeSubscription();

    /**
     * Holds the first ActionDispatcher registered in PluginRegistry, or null when none is
     * registered. OrderSelectionCallback checks for null before calling lookupBarcode, which uses
     * the field without a check.
     */
    final ActionDispatcher orderLookup;

    protected final DataProvider2 stopRepository;

    public DashboardPresenter(ItemsView view, DataProvider2 stopRepository, SubscribeSchedulerProvider subscribeSchedulerProvider, ObserveSchedulerProvider observeSchedulerProvider) {
        super(view);
        this.stopRepository = stopRepository;
        this.subscribeSchedulerProvider = subscribeSchedulerProvider;
        this.observeSchedulerProvider = observeSchedulerProvider;

        this.orderLookup = PluginRegistry.INSTANCE.getInstances(ActionDispatcher.class).isEmpty() ? null : PluginRegistry.INSTANCE.getInstances(ActionDispatcher.class).get(0);
    }


    @Override
    public void onRestoreState(Bundle data) {
        // Session values are shown before the items, and the item list is rebuilt from scratch on
        // every restore.
        super.onRestoreState(data);
        loadSession();
        showDashboardItems();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().post(new ModeRequest());
    }

    @Override
    public void onStart() {
        EventBus.getDefault().post(new RegistrationStoppedEvent());
        super.onStart();
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public List<ListItem> getEvents() {
        // The logout entry is appended after whatever entries the base presenter returns, so it
        // appears last.
        List<ListItem> items = super.getEvents();
        items.add(new NavigationItem2(
                view.getContext(),
                R.id.logout,
                R.layout.navigation_listitem_layout,
                R.string.logout,
                R.drawable.ic_menu_logout_dark));
        return items;
    }

    @Override
    public boolean selectNavigationItem(int id) {
        if (id == R.id.logout) {
            // For logout the view is cleared, and the id still goes to the base handler, whose
            // return value is the result.
            view.clear();
        }
        return super.selectNavigationItem(id);
    }

    /**
     * Handle scannend barcode.
     *
     * @param action barcode info.
     */
    @Override
    public void onBarcode(ScanEvent action) {
        final String barcode = action.getBarcode();
        logger.info("Action 'BARCODE_SCANNED' performed ({}).", action);
        // The callback keeps the event so handlers can mute its sound; feedback is requested only
        // after handleBarcode returns.
        new ScanController().handleBarcode(new BarcodeScanCallback(this, barcode, action), barcode);
        action.playFeedback();
    }

    protected void requestLogout() {
        logger.info("Action 'LOGOUT' performed. Request approval.");
        // Request code 2 is matched in handleResult. RESULT_OK goes to login and finishes this
        // screen; any other result shows the returned intent, if there is one.
        view.showActivityForResult(MainNavigator.Instance.logout(activityContext()), 2);
    }


    private void loadSession() {
        // The snapshot's website value goes to showError and its city to showTitle.
        UserProfile sessionSnapshot = SessionManager.Instance.getSessionSnapshot();
        String deviceId = sessionSnapshot.getWebSite();
        String nickname = sessionSnapshot.getCity();
        view.showError(deviceId);
        view.showTitle(nickname);
    }

    /**
     * Show the dashboard items created by the specific DashboardPresenters.
     */
    public void showDashboardItems() {
        // With these implementations the list holds 3 main items, 3 terminal items and 0 or 3 PUD
        // items, so 6 or 9 in total.
        DashboardItemList dashboardItemList = new DashboardItemList(this);
        view.setItems(dashboardItemList);
    }

    /**
     * Always returns three entries: messages, then vehicle check and yard inventory. Each of the
     * last two is replaced by a BlankItem when its SessionStore entry is absent, so the positions
     * stay fixed.
     */
    public java.util.List<DashboardItem> createMainItems() {
        List<DashboardItem> mainDashboardItems = new ArrayList<DashboardItem>();
        // Messages
        mainDashboardItems.add(new DashboardMessagesItem(activityContext(),subscribeSchedulerProvider, observeSchedulerProvider));
        // Vehiclecheck
        if (SessionStore.INSTANCE.hasEntry("VehicleCheck")) {
            mainDashboardItems.add(new VehicleCheckDashboardItem(activityContext(),subscribeSchedulerProvider, observeSchedulerProvider));
        } else {
            mainDashboardItems.add(new BlankItem());
        }
        // Yard
        if (SessionStore.INSTANCE.hasEntry("YardInventory")) {
            mainDashboardItems.add(new DashboardYardInventoryItem(activityContext(),subscribeSchedulerProvider, observeSchedulerProvider));
        } else {
            mainDashboardItems.add(new BlankItem());
        }

        return mainDashboardItems;
    }

    /**
     * Always returns three entries. The first is the terminal item or a blank. With a PUD entry
     * the next two are the swap-bodies item and stops in progress; without one they are two
     * blanks, so the count does not depend on the session.
     */
    public java.util.List<DashboardItem> createTerminalItems() {
        List<DashboardItem> terminalDashboardItems = new ArrayList<DashboardItem>();
        // Terminal
        if (SessionStore.INSTANCE.hasEntry("Terminal")) {
            terminalDashboardItems.add(new DashboardTerminalItem(activityContext(), subscribeSchedulerProvider, observeSchedulerProvider));
        } else {
            terminalDashboardItems.add(new BlankItem());
        }

        // Swapbodies and StopsInProgress
        if (SessionStore.INSTANCE.hasEntry("PUD")) {
            terminalDashboardItems.add(createSwapBodiesItem());
            terminalDashboardItems.add(new StopsInProgressItem(activityContext(),subscribeSchedulerProvider, observeSchedulerProvider));
        } else {
            terminalDashboardItems.add(new BlankItem());
            terminalDashboardItems.add(new BlankItem());
        }

        return terminalDashboardItems;
    }

    /**
     * Even with a PUD entry, the swap-bodies slot is blank when no FeatureFactory plugin is
     * registered; onDashboardItemSelected repeats this check before opening it.
     */
    protected DashboardItem createSwapBodiesItem() {
        List<FeatureFactory> factories = PluginRegistry.INSTANCE.getInstances(FeatureFactory.class);
        if (factories.isEmpty()) {
            return new BlankItem();
        } else {
            return new DashboardSwapBodiesItem(activityContext(),subscribeSchedulerProvider, observeSchedulerProvider);
        }
    }

    /**
     * Unlike the other rows, no blanks are added here: without a PUD entry the list is empty.
     */
    protected java.util.List<DashboardItem> createPudItems() {
        List<DashboardItem> pudDashboardItems = new ArrayList<DashboardItem>();
        if (SessionStore.INSTANCE.hasEntry("PUD")) {
            pudDashboardItems.add(new DashboardStopsItem(activityContext(),subscribeSchedulerProvider, observeSchedulerProvider));
            pudDashboardItems.add(new DashboardCriticalStopsItem(activityContext(),subscribeSchedulerProvider, observeSchedulerProvider));
            pudDashboardItems.add(new DashboardOrdersItem(activityContext(), subscribeSchedulerProvider, observeSchedulerProvider));
        }
        return pudDashboardItems;
    }



    @Override
    public void addItem(final DashboardItem item) {
        // An item whose hasHint is true opens its screen by title id; any other item only shows
        // its getHintWhenEmpty message.
        if (item.hasHint()) {
            onDashboardItemSelected(item.getTitleResId());
        } else {
            view.showMessage(item.getHintWhenEmpty());
        }
    }

    /**
     * Helper.
     *
     * @param titleResId titleResId.
     */
    protected void onDashboardItemSelected(final long titleResId) {
        // Each branch compares the id with a resource id, and an id that matches none does
        // nothing. The not-acknowledged and critical branches both open the route preview, each
        // with a different filter extra.
        if (titleResId == R.id.dashboard_item_orders_not_acknowledged) {
            logger.info("Action 'SHOW_ORDERS_NOT_ACKNOWLEDGED' peformed.");
            Intent intent = MainNavigator.Instance.routePreview(view.getContext());
            intent.putExtra("kam.android.rio.route_content.predefined_filter.confirmation_state", 4);
            view.showActivity(intent);
        } else if (titleResId == R.id.dashboard_item_new_messages) {
            logger.info("Action 'SHOW_NEW_MESSEGES' peformed.");
            view.showActivity(new Intent(view.getContext(), MessagesActivity.class));
        } else if (titleResId == R.id.dashboard_item_stops) {
            logger.info("Action 'SHOW_STOPS' peformed.");
            Intent i = MainNavigator.Instance.routePreview(view.getContext());
            view.showActivity(i);
        } else if (titleResId == R.id.dashboard_item_stops_in_progress) {
            logger.info("Action 'SHOW_STOPS_IN_PROGRESS' peformed.");
            // Stops in progress skip the route preview screen and open the stop process through
            // openRoute's rebuilt back stack.
            openRoute();
        } else if (titleResId == R.id.dashboard_item_critical_stops) {
            logger.info("Action 'SHOW_STOPS_CRITICAL' peformed.");
            Intent intent = MainNavigator.Instance.routePreview(view.getContext());
            intent.putExtra("kam.android.rio.route_content.predefined_filter.other", 2);
            view.showActivity(intent);
        } else if (titleResId == R.id.dashboard_item_terminal) {
            logger.info("Action 'SHOW_TERMINAL' peformed.");
            showTerminal();
        } else if (titleResId == R.id.dashboard_item_swapbodies) {
            logger.info("Action 'SHOW_SWAPBODIES' peformed.");
            // With no FeatureFactory registered, the tap is logged but nothing opens.
            List<FeatureFactory> instances = PluginRegistry.INSTANCE.getInstances(FeatureFactory.class);
            if (!instances.isEmpty()) {
                showSwapBodies(instances);
            }
        } else if (titleResId == R.id.dashboard_item_yardinventory) {
            logger.info("Action 'SHOW_YARDINVENTORY' performed.");
            // Only the first registered yard inventory plugin is used, and nothing opens when none
            // is registered.
            List<YardInventoryPlugin> plugins = PluginRegistry.INSTANCE.getInstances(YardInventoryPlugin.class);
            if (!plugins.isEmpty()) {
                showYardInventory(plugins);
            }
        } else if (titleResId == R.id.dashboard_item_vehiclecheck) {
                // Logging happens inside showVehicleCheck, and only after a plugin is found.
                showVehicleCheck();
        }
    }

    private void showVehicleCheck() {
        VehicleCheckFeature feature = PluginRegistry.INSTANCE.getPlugin(VehicleCheckFeature.class);
        // A missing plugin only logs a warning, and no screen opens.
        if (feature == null) {
            logger.warn("No Plugin is configured for vehicle check!");
            return;
        }
        logger.info("Action 'SHOW_VEHCICLE_CHECK' performed.");
        view.showActivity(feature.createIntent(view.getContext()));
    }

    private void showYardInventory(List<YardInventoryPlugin> inventoryPlugins) {
        YardInventoryPlugin yardInventoryPlugin = inventoryPlugins.get(0);
        view.showActivity(yardInventoryPlugin.createIntent(view.getContext()));
    }

    /**
     * Helper.
     *
     * @param factories factories.
     */
    private void showSwapBodies(final List<FeatureFactory> factories) {
        // The loader's onStart is called directly before subscribing. SafeSubscriber lets at most
        // one terminal event through, and the subscription is kept so onDestroy can end it.
        Single<PlaceDetails> details = stopRepository.observeDetails();
        Subscriber loader = new SwapBodiesLoader(this, factories);
        loader.onStart();
        disposables.add(details.subscribe(new SafeSubscriber<>(loader)));
    }

    /**
     * Copies the stop's address, contact and coordinate fields into a swap-body Address; the stop
     * phone fills both the phone and the contact phone.
     */
    app.core.swapbody.Address buildStopFilter(final boolean self, final PlaceDetails stop) {
        return new app.core.swapbody.Address()
                .setAddress(stop.getAddress())
                .setPhone(stop.getPhone())
                .setEmail(stop.getEmail())
                .setContactPhone(stop.getPhone())
                .setReference(stop.getReference())
                .setName(stop.getName())
                .setRegion(stop.getRegion())
                .setCity(stop.getCity())
                .setLongitude(stop.getLongitude())
                .setLatitude(stop.getLatitude());

    }


    /**
     * Helper.
     */
    private void showTerminal() {
        Intent intent = MainNavigator.Instance.terminal(view.getContext());
        view.showActivity(intent);
    }


    @Override
    public boolean selectItem(final DashboardItem item) {
        // Hands the item to the view and always reports it as handled.
        view.addItem(item);
        return true;
    }


    @Override
    public void handleResult(final int requestCode, final int result, Intent data) {
        // Request codes come from requestLogout (2), showOrderSelection (3), openBarcodeScreen (5)
        // and startPackageTasks (6); any other code is ignored.
        switch (requestCode) {
            case 2:
                if (result == Activity.RESULT_OK) {
                    logger.info("Session close performed successful.");
                    Intent next = MainNavigator.Instance.login(view.getContext());
                    next.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    view.showActivity(next);
                    view.finish();
                } else {
                    if (data != null) {
                        view.showActivity(data);
                    }
                }
                break;
            case 3: {
                if (result == Activity.RESULT_OK) {
                    // On RESULT_OK the order selection screen must return an intent whose extras
                    // hold cadisOrderId and barcode; these are resolved through StopOrderCallback.
                    String cadisOrderId = data.getExtras().getString("cadisOrderId");
                    String barcode = data.getExtras().getString("barcode");
                    resolveBarcode(barcode, cadisOrderId);
                }
            }
            break;
            case 4: {
                if (result == Activity.RESULT_OK) {
                    openRoute();
                }
            }
            break;
            case 5: {
                if (result == Activity.RESULT_OK) {
                    openRoute();
                }
            }
            break;
            // This case runs for any result code, so the store set by startPackageTasks is dropped
            // even when that screen was cancelled.
            case 6:
                // Clear stored tasks and open route.
                StoreHolder.getInstance().clear();
                openRoute();
                break;
        }
    }

    @Override
    public void showDialog(DialogEvent dialog) {
        // Expects the StopOpenEvent built by openStopFromLookup or openStopFromCallback; any other
        // DialogEvent throws ClassCastException. The stop is begun with touch true.
        StopOpenEvent event = (StopOpenEvent) dialog;
        beginStop(event.stopId, event.barcode, true);
    }


    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {
        // Showing loading starts the logout approval request instead; hideLoading does nothing.
        requestLogout();
    }

    @Override
    public void dismissDialog(DialogEvent dialog) {
        // Expects a StopRefreshEvent and begins its stop with touch false, unlike showDialog.
        StopRefreshEvent event = (StopRefreshEvent) dialog;
        beginStop(event.stopId, event.barcode, false);
    }

    /**
     * Action 'BARCODE_SCANNED' performed for order barcode.
     */
    void scanOrderBarcode(ScanEvent action) {
        final String barcode = action.getBarcode();
        // Reached when ScanController finds no package; OrderSelectionCallback handles the order
        // outcomes with the same scan event.
        new OrderBarcodeProcessor().processBarcode(new OrderSelectionCallback(this, barcode, action), barcode);
    }

    /**
     * Common: lookup scanned barcode and show reservation details.
     *
     * @param barcode barcode to use for 'LOOKUP'
     */
    void lookupBarcode(final String barcode) {
        // Precondition: orderLookup is non-null, which OrderSelectionCallback checks before
        // calling this.
        orderLookup.setLoading(false);
        orderLookup.requestNotify(barcode, new BarcodeLookupCallback(this, barcode));
    }

    void showOrderSelection(final String barcode, List<Long> orders) {
        logger.info("Action 'SCANNED_ORDER_SELECTION' for orders {} performed.", Arrays.toString(orders.toArray()));
        Intent intent = new Intent(view.getContext(), ScannedOrderSelectionActivity.class);
        // The order ids go as a long array, and the chosen order comes back through handleResult
        // with request code 3.
        intent.putExtra("orderIds", PrimitiveListUtils.toLongArray(orders));
        intent.putExtra("barcode", barcode);
        view.showActivityForResult(intent, 3);
    }

    /**
     * Resolve the appropriate stop for the barcode and orderId.
     *
     * @param barcode     barcode.
     * @param cadisOrderId cadisOrderId.
     */
    private void resolveBarcode(final String barcode, final String cadisOrderId) {
        // This is the second pass after the user picks an order. StopOrderCallback handles the
        // outcomes without any scan event to mute.
        new OrderBarcodeProcessor().dispatchBarcode(new StopOrderCallback(this, barcode), cadisOrderId);
    }


    void showStopContent(long stopId) {
        logger.info("Action 'SHOW_STOP_CONTENT' for stop {} performed.", stopId);
        Intent details = MainNavigator.Instance.stopPreview(view.getContext());
        details.putExtra("stopId", stopId);
        view.showActivity(details);
    }

    void beginStop(final Long stopId, final String barcode, final boolean touch) {
        logger.info("Begin stop {}.", stopId);
        // The stop is assigned as a one-element list. StopBeginMapper expands each assignment
        // result into the StopBeginResult stream that StopBeginCallback receives.
        Observable stops = stopRepository.createTaskSource()
                .assign(Collections.singletonList(stopId), barcode, touch)
                .flatMap(new StopBeginMapper(this));
        // Subscribe on the provided scheduler.
        Scheduler subscribeScheduler = subscribeSchedulerProvider.getScheduler();
        Observable subscribed;
        // Works like subscribeOn: a scalar source is rescheduled directly, and any other source is
        // wrapped in OperatorSubscribeOn.
        if (stops instanceof ScalarSynchronousObservable) {
            subscribed = ((ScalarSynchronousObservable) stops).scalarScheduleOn(subscribeScheduler);
        } else {
            subscribed = Observable.create(new OperatorSubscribeOn(stops, subscribeScheduler));
        }
        // Observe on the provided scheduler.
        Scheduler observeScheduler = observeSchedulerProvider.getScheduler();
        int bufferSize = RxRingBuffer.SIZE;
        Observable observed;
        // Works like observeOn with the default RxRingBuffer size; a scalar source stays scalar
        // and skips the queue.
        if (subscribed instanceof ScalarSynchronousObservable) {
            observed = ((ScalarSynchronousObservable) subscribed).scalarScheduleOn(observeScheduler);
        } else {
            OperatorObserveOn observeOn = new OperatorObserveOn(observeScheduler, bufferSize);
            observed = Observable.create(new OnSubscribeLift(subscribed.onSubscribe, observeOn));
        }
        // The subscription is kept so onDestroy can end it.
        disposables.add(Observable.subscribe(createStopLoader(stopId, barcode), observed));
    }


    // PACKAGES

    /**
     * Scan from another provider.
     *
     * @param subscription subscription.
     */
    void startPackageTasks(final Subscription3 subscription) {
        logger.info("Action 'PACKAGE_TASKS_REQUIRED' performed.");
        // Gather data.
        final List<Long> packageIds = Collections.singletonList(subscription.getStartTime());
        RecordStore tasks = new SyncManager(new ItemRepositoryImpl());
        tasks.setIds(packageIds);
        tasks.setTitle(subscription.getTier());
        tasks.setDescription(subscription.getChannel());
        tasks.setDateTime(subscription.getBilling());
        tasks.setFlag(subscription.isAutoRenew());

        // Provide tasks to holder and open activity.
        StoreHolder.getInstance().setStore(tasks);
        view.showPage(packageIds, subscription.getQuantity(), 6);
    }


    /**
     * Temporary state.
     */
    private SelectionState scannedPackage;

    /**
     * A null id clears the state; otherwise the id and the link flag are stored for openRoute.
     * BarcodeScanCallback passes true only for a package that was already processed.
     */
    final void setScannedPackage(final Long packageId, final boolean linked) {
        if (packageId == null) {
            clearScannedPackage();
        } else {
            scannedPackage = new SelectionState().setElapsedMillis(packageId).setEnabled(linked);
        }
    }

    private void clearScannedPackage() {
        scannedPackage = null;
    }

    private Subscriber<StopBeginResult> createStopLoader(final Long stopId, final String barcode) {
        return new StopBeginCallback(this, stopId, barcode);
    }

    /**
     * Both stop openers show the same detail with a StopOpenEvent, the event type that showDialog
     * expects.
     */
    void openStopFromLookup(long stopId, final String barcode) {
        view.showDetail(barcode, new StopOpenEvent(stopId, barcode));
    }

    final void openStopFromCallback(long stopId, final String barcode) {
        view.showDetail(barcode, new StopOpenEvent(stopId, barcode));
    }


    final void openRoute() {
        Intent intent = MainNavigator.Instance.stopProcess(activityContext());
        // The stack is built as dashboard, then route preview, then stop process, so going back
        // from the stop process passes through the route preview to the dashboard.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Scanned package data is attached only when a scan callback has set it.
        if (scannedPackage != null) {
            intent.putExtra("scanned_package_data", scannedPackage);
        }
        android.support.v4.app.TaskStackBuilder builder = android.support.v4.app.TaskStackBuilder.create(activityContext());
        Intent dashboard = MainNavigator.Instance.dashboard(activityContext());
        builder.addNextIntent(dashboard);
        Intent session = MainNavigator.Instance.routePreview(activityContext());
        builder.addNextIntent(session);
        builder.addNextIntent(intent);
        builder.startActivities();
    }


    void openBarcodeScreen(final String barcode) {
        Intent q = MainNavigator.Instance.selectOrder(activityContext());
        // Request code 5 is matched in handleResult, where RESULT_OK opens the route.
        q.putExtra("barcode", barcode);
        view.showActivityForResult(q, 5);
    }


    protected Context activityContext() {
        return view.getContext();
    }

    /**
     * Carries a stop id and barcode to dismissDialog, which reads these private fields directly
     * from the enclosing class.
     */
    static class StopRefreshEvent implements DialogEvent {
        private final long stopId;
        private final String barcode;

        StopRefreshEvent(long stopId, final String barcode) {
            this.stopId = stopId;
            this.barcode = barcode;
        }
    }

    /**
     * Carries a stop id and barcode to showDialog, which reads these private fields directly from
     * the enclosing class.
     */
    static class StopOpenEvent implements DialogEvent {
        private final long stopId;
        private final String barcode;

        StopOpenEvent(long stopId, final String barcode) {
            this.stopId = stopId;
            this.barcode = barcode;
        }
    }

}
