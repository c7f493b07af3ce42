/*
 * Presents one stop's details: it builds a reactive graph from the repository's stop stream that
 * turns each stop into a summary, order items and package items, and zips them into a StopViewData
 * that LoadSubscriber receives. Menu picks, scans, dialog answers and activity results either open
 * other screens through the view or start repository actions (begin stop, confirm or accept an
 * order or stop). Each action runs on the subscribe scheduler and reports on the observe
 * scheduler. Each kind of request keeps its own subscription, closed before it is replaced, and
 * onCancel closes all of them. Most results end in loadData, which rebuilds the whole graph, or in
 * finishing the view.
 */
package app.core;

import android.app.Activity;
import de.greenrobot.event.EventBus;
import kam.android.ids.R;
import android.content.Intent;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

import app.core.Observable;
import app.core.CachedObservable;
import app.core.Single;
import app.core.SingleSubscribeOn;
import app.core.Subscription2;
import app.core.Subscriber;
import app.core.OperatorOnBackpressureBuffer;
import app.core.OperatorSubscribeOn;
import app.core.OnSubscribeLift;
import app.core.OperatorObserveOn;
import app.core.OperatorToObservableList;
import app.core.OperatorZip;
import app.core.RxRingBuffer;
import app.core.ScalarSynchronousObservable;
import app.core.ScalarSynchronousSingle;
import rx.Scheduler;

public class StopDetailsPresenter2 extends BasePresenter4<StopDetailsView> implements StopPreviewView2, ChangeListener
{
    /**
     * Supplies the scheduler that repository work is subscribed on; each call site fetches it
     * again instead of caching it.
     */
    protected final SubscribeSchedulerProvider subscribeProvider;
    /**
     * Supplies the scheduler on which results reach the subscriber objects, so the view callbacks
     * run there.
     */
    protected final ObserveSchedulerProvider observeProvider;
    /**
     * The stop this screen shows; it keys the event map lookups, every repository call and the
     * cancelled-stop check in handleActivityResult.
     */
    final long stopId;

    final OrderService repository;


    /**
     * Starts true, and handleStopEvent sets it to false on any stop event. From then on, a
     * completed confirmation reloads the data instead of finishing the view.
     */
    private boolean finishOnConfirm = true;


    /**
     * One subscription per kind of request. Each is closed just before a new one of the same kind
     * is stored, so at most one of each kind is live, and onCancel closes all six.
     */
    private Subscription2 stopsSubscription;
    private Subscription2 loadSubscription;
    private Subscription2 confirmOrderSubscription;
    private Subscription2 acceptOrderSubscription;
    private Subscription2 confirmStopSubscription;
    private Subscription2 confirmAcceptSubscription;
    /**
     * Read by showResult: 1 begins the stop, 4 confirms it and 5 confirms and accepts it; any
     * other value makes the command bar action do nothing.
     */
    int stage = 0;
    final PriorityResolver menuBuilder;
    /**
     * Latest data delivered by a load; null until the first load arrives. onBack checks for null
     * before using it.
     */
    StopViewData stopViewData;
    /**
     * Pending route request built by setStopRequest and handed to the view by sendStopRequest;
     * null means there is none.
     */
    private SelectionState selection;
    private final StopActionRequest stopActionRequest;
    private final DataProvider settings;
    /**
     * May be null, and routeBarcode then shows a no-stop-found message instead of searching.
     */
    private final ActionDispatcher barcodeLookup;

    /**
     * createOrderItem registers this presenter as the change listener of each OrderItem, so the
     * cast holds for items built there.
     */
    @Override
    public void onChanged(ListItemSource item)
    {
        showOrderInfo((OrderItem) item);
    }

    /**
     * Stores the collaborators as given and creates its own PriorityResolver.
     */
    protected StopDetailsPresenter2(StopDetailsView view,
                                    long stopId,
                                    OrderService repository,
                                    StopActionRequest stopActionRequest,
                                    SubscribeSchedulerProvider subscribeProvider,
                                    ObserveSchedulerProvider observeProvider,
                                    DataProvider settings,
                                    ActionDispatcher barcodeLookup)
    {
        super(StopDetailsPresenter2.class.getName(), view);

        this.stopId = stopId;
        this.repository = repository;
        this.stopActionRequest = stopActionRequest;
        this.subscribeProvider = subscribeProvider;
        this.observeProvider = observeProvider;
        this.settings = settings;
        this.menuBuilder = new PriorityResolver();
        this.barcodeLookup = barcodeLookup;
    }

    /**
     * Registers for bus events so the onEventMainThread handlers below can fire, then starts a
     * fresh load; onStart unregisters.
     */
    @Override
    public void onPause()
    {
        super.onPause();

        EventBus.getDefault().register(this);
        loadData();
    }

    /**
     * Rebuilds the full observable graph on each call and replaces the previous load subscription.
     * The timer started here is handed to LoadSubscriber along with the data.
     */
    final void loadData()
    {
        logger.info("LOAD: Loading data for view to show ...");

        PerformanceTimer timer = new PerformanceTimer(StopDetailsPresenter2.class, "loadStopContent");
        timer.start();

        Observable<StopViewData> graph = buildStopDataGraph();
        // Closing the old load before subscribing the new one keeps a slower earlier load from
        // delivering after a newer one.
        ResourceCloser.closeAll(loadSubscription);

        // subscribe on the worker scheduler, deliver on the observer scheduler
        Scheduler subscribeScheduler = subscribeProvider.getScheduler();
        // A scalar observable is moved to the scheduler with its own scalarScheduleOn; any other
        // graph is wrapped in OperatorSubscribeOn. The same two-way choice is repeated for the
        // observe side below.
        Observable subscribed;
        if (graph instanceof ScalarSynchronousObservable)
        {
            subscribed = ((ScalarSynchronousObservable) graph).scalarScheduleOn(subscribeScheduler);
        } else
        {
            subscribed = Observable.create(new OperatorSubscribeOn(graph, subscribeScheduler));
        }
        Scheduler observeScheduler = observeProvider.getScheduler();
        // Passed as the queue size of OperatorObserveOn; the scalar path takes no buffer.
        int bufferSize = RxRingBuffer.SIZE;
        Observable observed;
        if (subscribed instanceof ScalarSynchronousObservable)
        {
            observed = ((ScalarSynchronousObservable) subscribed).scalarScheduleOn(observeScheduler);
        } else
        {
            OperatorObserveOn observeOperator = new OperatorObserveOn<>(observeScheduler, bufferSize);
            observed = Observable.create(new OnSubscribeLift(subscribed.onSubscribe, observeOperator));
        }
        // LoadSubscriber gets both the presenter and the timer, and the returned subscription is
        // kept so the next load or onCancel can close it.
        loadSubscription = Observable.subscribe(new LoadSubscriber(this, timer), observed);
    }

    /**
     * The stop stream is wrapped once, and that same instance feeds the summary, order-list,
     * order-stream and final zip branches. The summary and the order list are zipped into
     * OrderItems, each order's packages are zipped with those items into list items, and the
     * result is zipped back with the stop and summary.
     */
    private Observable<StopViewData> buildStopDataGraph()
    {
        logger.debug("Building observable-graph ...");

        CachedObservable stopFlow = CachedObservable.from(repository.observeStop(stopId), 16);
        Observable<SummaryBuilder2.Summary> summaries = mapStopState(stopFlow);
        Observable<List<ListItem>> orderItems = buildItemList(buildOrderItems(summaries, mapStopOrders(stopFlow)), orderPackages(orderStream(stopFlow)));


        return combineStopSources(stopFlow, summaries, orderItems)
                ;
    }

    /**
     * Zip pairs items by position: the n-th StopViewData combines the n-th stop, n-th summary and
     * n-th item list through ContentDescriptionZipper, which gets this presenter to build the
     * pieces.
     */
    private Observable<StopViewData> combineStopSources(Observable<StopBundle> stopFlow,
                                                 Observable<SummaryBuilder2.Summary> summaries,
                                                 Observable<List<ListItem>> orderItems)
    {
        ContentDescriptionZipper zipper = new ContentDescriptionZipper(this);
        // The three sources travel as one array value so that OperatorZip, lifted onto it,
        // receives them in this order: stop, summary, items.
        Observable sources = ScalarSynchronousObservable.create((Object) new Observable[]{stopFlow, summaries, orderItems});
        OperatorZip zipOperator = new OperatorZip<>(zipper);
        return Observable.create(new OnSubscribeLift(sources.onSubscribe, zipOperator));
    }

    /**
     * Each StopBundle is flat-mapped through StopSummaryFunction into the Summary that both the
     * order items and the final zip use.
     */
    private Observable<SummaryBuilder2.Summary> mapStopState(Observable<StopBundle> stopFlow)
    {
        StopSummaryFunction func = new StopSummaryFunction(this);
        return stopFlow
                .flatMap(func);
    }

    /**
     * Each StopBundle is flat-mapped into the list of its orders, which buildOrderItems pairs with
     * the summary.
     */
    private Observable<List<OrderBundle>> mapStopOrders(Observable<StopBundle> stopFlow)
    {
        OrderListFunction listBuilder = new OrderListFunction(this);
        return stopFlow.flatMap(listBuilder);
    }

    /**
     * Pairs the n-th order list with the n-th summary, so OrderItemsZipper turns each pair into an
     * Iterable of OrderItems. IterableLifter then emits those items one by one, and the
     * backpressure buffer sits in front of the downstream zip.
     */
    private Observable<OrderItem> buildOrderItems(Observable<SummaryBuilder2.Summary> summaries,
                                           Observable<List<OrderBundle>> orders)
    {
        OrderItemsZipper orderTitleBuilder = new OrderItemsZipper(this);
        Observable sources = ScalarSynchronousObservable.create((Object) new Observable[]{orders, summaries});
        OperatorZip zipOperator = new OperatorZip<>(orderTitleBuilder);
        Observable zipped = Observable.create(new OnSubscribeLift(sources.onSubscribe, zipOperator));
        IterableLifter flattener = new IterableLifter<>();
        Observable flattened = Observable.create(new OnSubscribeLift(zipped.onSubscribe, flattener));
        OperatorOnBackpressureBuffer passThrough = OperatorOnBackpressureBuffer.Holder.INSTANCE;
        return Observable.create(new OnSubscribeLift(flattened.onSubscribe, passThrough));
    }

    /**
     * Builds one list row for an order from its revision, the per-order entry in the stop summary
     * (looked up by revision id), its optional reservation and an address fetched from the
     * repository.
     */
    OrderItem createOrderItem(OrderBundle order, SummaryBuilder2.Summary summary)
    {
        MediaItem item = order.getRevision();

        logger.trace("Create order description for order (ID/Stop-ID: {}/{}; cadis-ID: {}).", item.getId(), item.getStopId(), item.getCadisId());

        int order_state = item.getState();


        String servicecode = null;
        String package_title = null;
        String package_content = null;
        int reservationId = 0;
        SummaryBuilder.Summary summ = summary.orderSummaries.get(order.getRevision().getId());

        Reservation reservation = order.getReservation();
        // Without a reservation the service code comes from the category table by state and
        // category code, and title, content and reservation id stay null, null and 0; with a
        // reservation all four come from it.
        if (reservation == null)
        {
            servicecode = StatusCodes.CategoryCodes.getServiceCode(order_state, item.getCategoryCode());
        } else
        {
            package_content = reservation.getContent();
            reservationId = reservation.getReservationId();
            servicecode = reservation.getServiceCode();
            package_title = reservation.getTitle();
        }

        int paymentMethod = 0;


        // Only state 1 changes the lookup key. State 1 gives findAddress(id, 2), while state 2 and
        // every other state give findAddress(id, 0).
        switch (item.getState())
        {
            case 1:
                paymentMethod = 2;
                break;
            case 2:
                paymentMethod = 0;
                break;
        }


        // A null result leaves the item's address null rather than empty.
        VehicleProfile vehicle = repository.findAddress(item.getId(), paymentMethod);

        Address vehicledata = null;
        if (vehicle != null)
        {
            vehicledata = new Address()
            		.setName( vehicle.getName() )
                    .setStreet(vehicle.getFullName())
                    .setHouseNumber(vehicle.getHouseNumber())
                    .setZipCode(vehicle.getZipCode())
                    .setCity(vehicle.getPhone())
                    .setCountry(vehicle.getState())
                    .setPhone( vehicle.getCountry() )
                    .setContact(vehicle.getContact())
            		.setComment(vehicle.getComment());
        }

        OrderItem adapteritem = new OrderItem();
        // The changed flag is true only for a non-null change code other than "0": "3" gives true,
        // while "0" or null gives false.
        adapteritem
                .setId(item.getId())
                .setStopId(item.getStopId())
                .setPackageCount(summ.getPackageCount())
                .setScannedCount(summ.getScannedCount())
                .setHasTasks(summ.getTaskCount() > 0)
                .setCustomerName(item.getCustomerName())
                .setType(order_state)
                .setServiceType(item.getServiceType())
                .setReference(item.getReference())
                .setDeliveryDate(item.getDeliveryDate())
                .setTimeFrom(item.getTimeFrom())
                .setTimeTo(item.getTimeTo())
                .setRemark(item.getRemark())
                .setAddress(vehicledata)
                .setCustomerText(ItemMapper5.buildSortedItems(settings.getConfiguration(), order.getDetails()))
                .setPackages(order.getPackages())
                .setServices(order.getServices())
                .setReservationId(reservationId)
                .setPackageContent(package_content)
                .setModified(false)
                .setServiceCode(servicecode)
                .setPackageTitle(package_title)
                .setPriority(item.getPriority())
                .setChangeListener(this)
                .setNote(item.getNote())

        
        			.setChanged( (( summ.getChangeCode() !=null ) && !summ.getChangeCode().equals("0")) )
        			;

        return adapteritem;
    }

    /**
     * Flat-maps each stop into its individual orders and caches the stream the same way as the
     * stop stream.
     */
    private Observable<OrderBundle> orderStream(Observable<StopBundle> stopFlow)
    {
        OrderStreamFunction mapper = new OrderStreamFunction(this);
        Observable<OrderBundle> viewmodels = stopFlow.flatMap(mapper);
        return CachedObservable.from(viewmodels, 16);
    }

    /**
     * Each order is flat-mapped by PackageListFunction into the list of its package detail
     * bundles.
     */
    private Observable<List<OrderDetailBundle>> orderPackages(Observable<OrderBundle> orders)
    {
        return orders
        				.flatMap(new PackageListFunction(this));
    }

    /**
     * Zip pairs the n-th OrderItem with the n-th package list, and PackagesZipper turns each pair
     * into an Iterable of rows. The rows are flattened, buffered and gathered by
     * OperatorToObservableList into the single List the final zip consumes.
     */
    private Observable<List<ListItem>> buildItemList( Observable<OrderItem> items,
                                               Observable<List<OrderDetailBundle>> packages)
    {
        PackagesZipper packageTitleZipper = new PackagesZipper(this);
        Observable sources = ScalarSynchronousObservable.create((Object) new Observable[]{items, packages});
        OperatorZip zipOperator = new OperatorZip<>(packageTitleZipper);
        Observable zipped = Observable.create(new OnSubscribeLift(sources.onSubscribe, zipOperator));
        IterableLifter flattener = new IterableLifter<>();
        Observable flattened = Observable.create(new OnSubscribeLift(zipped.onSubscribe, flattener));
        OperatorOnBackpressureBuffer passThrough = OperatorOnBackpressureBuffer.Holder.INSTANCE;
        Observable passed = Observable.create(new OnSubscribeLift(flattened.onSubscribe, passThrough));
        OperatorToObservableList listOperator = OperatorToObservableList.Holder.INSTANCE;
        return Observable.create(new OnSubscribeLift(passed.onSubscribe, listOperator));
    }

    /**
     * Builds one package row beneath an order and also updates that parent order's task summary
     * and modified flag.
     */
    ListItemSource createPackageItem(OrderDetailBundle packagedata, OrderItem order)
    {

        String package_title = null;
        String package_content = null;
        String package_scan = null;
        boolean scanned = false;
        boolean confirmed = false;

        Passenger item = packagedata.getPackage();
        Subscription3 confirmdata = packagedata.getConfirmation();

        logger.trace("Create package-item description for package (ID/Order-ID: {}/{}; BC: {}).", item.getId(), item.getOrderId(), item.getBarcode());

        // Without confirmation data the row has empty content, null title and scan code, and
        // scanned and confirmed both false.
        if (confirmdata != null)
        {
            package_title = confirmdata.getTitle();
            package_scan = confirmdata.getScanCode();
            scanned = confirmdata.isScanned();
            confirmed = confirmdata.isConfirmed();

            // A scan code of exactly "0" selects the status text. Any other code, including null,
            // selects the container label built with that code.
            if ((package_scan != null) && package_scan.equals("0"))
            {
                package_content = DetailResources.StatusTextResources.getText(view.getContext(), order.getOrderNumber(), package_title);
            } else
            {
                package_content = ContainerTextResources.ContainerTextLabels.getLabel(view.getContext(), order.getOrderNumber(), package_title, package_scan);
            }

        } else
        {
            package_content = "";
        }

        OrderContentItem adapteritem = new OrderContentItem();
        adapteritem.setId(item.getId()).setBarcode(item.getBarcode()).setContent(package_content).setSubtitle(package_title).setScanCode(package_scan).setScanned(scanned).setOrderNumber(order.getOrderNumber()).setCustomerId(order.getCustomerId()).setPendingChangeCount(order.getPendingChangeCount()).setTasks(packagedata.getTasks()).setOrderInfo(order.getOrderInfo()).setServiceInfo(order.getServiceInfo())
                .setDescription(item.getDescription()).setConfirmed(confirmed);

        // Task names are joined one per line and trimmed. Each package call overwrites the order's
        // task summary, so the last package processed supplies it.
        StringBuilder sb = new StringBuilder();
        StringUtils.appendLines(sb,  adapteritem.getTaskNames());

        order.setTaskSummary( sb.toString().trim() );
        // Once any package's COD info is required, the order stays marked modified, because the
        // previous flag is ORed in.
        order.setModified( order.isModified() || (adapteritem.getCodInfo() != null && adapteritem.getCodInfo().isRequired())  );

        return adapteritem;
    }

    /**
     * Builds the header row for the stop from its record, the optional confirmation record, the
     * change record and the stop summary totals.
     */
    RouteSearchParams createStopItem(StopBundle stopdate, SummaryBuilder2.Summary summary)
    {

        Stop stop = stopdate.getStop();

        logger.trace("Create stop-item description for stop (ID: {}; cadis-ID: {}).", stop.getId(), stop.getCadisId());

        RouteSearchParams adapteritem = new RouteSearchParams().setId(stop.getId()).setCadisId(stop.getCadisId()).setType(stop.getType()).setSequence(stop.getSequence()).setArrival(stop.getArrival()).setDeparture(stop.getDeparture()).setChangeState(stop.getChangeState()).setChangeIndicator(ChangeIndicatorResources.getIndicator(stop.getChangeState()));

        // An empty or null stop name yields a blank Address, and none of the other address fields
        // are copied then.
        if (TextUtils.isEmpty(stop.getName()))
        {
            adapteritem.setAddress(new Address());
        } else
        {
            adapteritem.setAddress(
            		new Address()
	            		.setName( stop.getName() )
	                    .setStreet( stop.getStreet() )
	                    .setHouseNumber( stop.getHouseNumber() )
	                    .setZipCode( stop.getZipCode() )
	                    .setCity( stop.getCity() )
	                    .setCountry( stop.getCountry() )
	                    .setPhone( stop.getPhone() )
	                    .setContact( stop.getContact() )
	            		.setComment( stop.getComment() )
            		);
        }

        adapteritem.setStopInfo(stopdate.getStopInfo());

        OptionalRecord optional = stopdate.getOptionalRecord();
        // Defaults used when there is no optional record: confirm state 0 and acknowledgement -1.
        int confirmed = 0;
        int acknowledged = -1;

        if (optional != null)
        {
            confirmed = optional.getConfirmState();
            acknowledged = DetailResources.RouteShortcutResources.getIdByName(optional.getAcknowledgement());
        }
        boolean pending = isPending(optional);
        int priority = 0;

        // The change record's count becomes the pending change count, which markWaiting and
        // redispatchStop require to be 0; it stays 0 when there is no change record.
        if (stopdate.getChangeRecord() != null)
        {
            priority = stopdate.getChangeRecord().getCount();
        }

        adapteritem.setConfirmState(confirmed).setOrderCount(summary.orderCount).setPackageCount(summary.weightTotal).setScannedCount(summary.distanceTotal).setTotalCount(summary.quantityTotal).setDeliveredCount(summary.deliveredCount).setPickupCount(summary.rejectedCount).setPendingChangeCount(priority)

                .setAcknowledgement(acknowledged).setPending(pending);

        return adapteritem;
    }

    /**
     * Pending covers a missing record and confirm states 0 and 4, so state 1 gives false and state
     * 4 gives true.
     */
    private boolean isPending(OptionalRecord optional)
    {
        return ((optional == null) || (optional.getConfirmState() == 0) || (optional.getConfirmState() == 4));
    }

    /**
     * Unregisters from the bus before the base start, the counterpart of the register call in
     * onPause.
     */
    @Override
    public void onStart()
    {
        EventBus.getDefault().unregister(this);

        super.onStart();
    }

    /**
     * Closes the load, the four confirm and accept subscriptions and the begin-stop subscription
     * before the base cancel runs.
     */
    @Override
    public void onCancel()
    {
        ResourceCloser.closeAll(loadSubscription, confirmOrderSubscription, acceptOrderSubscription, confirmStopSubscription, confirmAcceptSubscription, stopsSubscription);

        super.onCancel();
    }

    /**
     * Hands the barcode to ScanController, scoped to this stop, with a StopActionCallback that can
     * reach the private scan steps; the event is marked consumed after the call returns.
     */
    @Override
	public void onBarcode(ScanEvent ky)
    {
        String barcode = ky.getBarcode();

        logger.info("Action 'BARCODE_SCANNED' performed ({}).", ky);

        ScanController controller = new ScanController();
        controller.handleBarcodeInContext(new StopActionCallback(this, ky, barcode), barcode, stopId);
        ky.consume();
    }



    /**
     * Builds a task store for this one package and parks it in the StoreHolder singleton before
     * opening the package list with request code 7. The case-7 branch of handleActivityResult
     * clears the store again.
     */
    private void showPackageTasks(Subscription3 packagedata)
    {
        logger.info("Action 'PACKAGE_TASKS_REQUIRED' performed.");

        List packages = Collections.singletonList(packagedata.getId());

        RecordStore task_store = new SyncManager(new ItemRepositoryImpl());
        task_store.setPackageIds(packages);
        task_store.setTitle(packagedata.getTitle());
        task_store.setScanCode(packagedata.getScanCode());
        task_store.setTaskType(packagedata.getTaskType());
        task_store.setScanned(packagedata.isScanned());

        StoreHolder.getInstance().setStore(task_store);

        view.showPackageList(packages, packagedata.getOrderId(), 7);
    }

    /**
     * A null stop id clears the selection instead of building one.
     */
    private void setStopRequest(Long stopId, boolean destination)
    {
        selection = stopId == null ? null : new SelectionState().setStopId(stopId).setDestination(destination);
    }

    private void clearStopRequest()
    {
        selection = null;
    }



    /**
     * Runs the barcode through OrderBarcodeProcessor for this stop, reporting back through a
     * StopCloseCallback.
     */
    private void handleOrderBarcode(ScanEvent ky)
    {
        String barcode = ky.getBarcode();
        new OrderBarcodeProcessor().processBarcode(new StopCloseCallback(this, ky, barcode), barcode, stopId);
    }

    // StopActionCallback's way in to the private scan steps.
    static void setStopRequest(StopDetailsPresenter2 presenter, Long stopId, boolean destination) {
        presenter.setStopRequest(stopId, destination);
    }

    static void showPackageTasks(StopDetailsPresenter2 presenter, Subscription3 packageStatus) {
        presenter.showPackageTasks(packageStatus);
    }

    static void handleOrderBarcode(StopDetailsPresenter2 presenter, ScanEvent scanEvent) {
        presenter.handleOrderBarcode(scanEvent);
    }

    /**
     * Shows the route for the current selection, which may be null, and then clears it, so each
     * selection is shown at most once.
     */
    final void sendStopRequest()
    {
        view.showRoute(selection);
        clearStopRequest();
    }


    /**
     * Used after the scanned-order picker returns (request code 3) to look up the chosen order for
     * this stop through an AssociatedStopCallback.
     */
    private void lookupBarcodeOrder(String barcode, String cadisOrderId)
    {
        new OrderBarcodeProcessor().lookupOrder(new AssociatedStopCallback(this, barcode), cadisOrderId, stopId);
    }



    /**
     * Each event handler looks this stop up by id in the event's stop map; a map without it yields
     * null, so no reload happens.
     */
    public void onEventMainThread(StopGroup event)
    {
        logger.debug("Event {} received.", event);
        handleStopEvent(event.getStops().get(stopId));
    }

    public void onEventMainThread(StopCollection event)
    {
        logger.debug("Event {} received.", event);
        handleStopEvent(event.getStops().get(stopId));
    }

    public void onEventMainThread(ContainerDescription event)
    {
        logger.debug("Event {} received.", event);
        handleStopEvent(event.getGroup().getStops().get(stopId));
    }

    /**
     * finishOnConfirm is cleared before the null check, so even an event for other stops changes
     * later confirm behaviour.
     */
    private void handleStopEvent(final StopDescription stopData)
    {
        finishOnConfirm = false;

        if (stopData != null)
        {
            loadData();
        }
    }



    /**
     * Maps the same stage values showResult uses to a command bar item: 1 gives mode 2 with the
     * begin title, 4 and 5 give mode 1 with the confirm titles, and anything else gives mode -1
     * with no title.
     */
    private void showActionDialog(int action)
    {
        CommandBarItem item;
        switch (action)
        {
            case 1:
                item = new CommandBarItem().setMode(2).setTitle(getString(R.string.action_begin_stop));
                break;
            case 4:
                item = new CommandBarItem().setMode(1).setTitle(getString(R.string.action_confirm_changes));
                break;
            case 5:
                item = new CommandBarItem().setMode(1).setTitle(getString(R.string.action_confirm_accept_changes));
                break;
            default:
                item = new CommandBarItem().setMode(-1);
        }
        view.setState(item);
    }

    /**
     * The passed item is ignored; the action depends only on the stage field.
     */
    @Override
    public void showResult(CommandBarItem item)
    {
        logger.info("Action performed in stage {}", stage);

        switch (stage)
        {
            case 1:
                beginStop();
                break;
            case 4:
                confirmStop();
                break;
            case 5:
                confirmAndAcceptStop();
                break;
        }
    }

    /**
     * Does nothing until data has loaded; after that it returns the loaded stop ids from the
     * summary.
     */
    @Override
	public void onBack()
    {
        if( stopViewData != null )
        {
	        view.finishPackageResult( stopViewData.getSummary().getStopIds() );
        }
    }

    /**
     * Builds a StopInfo from the loaded stop row, asks the header info for the actions that fit
     * it, and shows them under the stop's address name, or null without an address.
     */
    @Override
    public void finishView()
    {
    	RouteSearchParams f =  stopViewData.getStopItem();
        final StopInfo stopdata = new StopInfo()
		.setCadisId(f.getCadisId())
		.setStopInfo(f.getStopInfo())
		.setStatus(f.getStatus())
		.setPendingChangeCount(f.getPendingChangeCount());

        String type = f.getAddress() != null ? f.getAddress().getName() : null;

        List<ChoiceItem> items = stopActionRequest.getHeaderInfo().getActions( stopdata );
        view.showItems( type, items );
    }

    /**
     * Dispatches stop context menu ids; an unknown id is only logged by its resource name.
     */
    @Override
	public void showTitle(int itemId)
    {
        if (itemId == R.id.action_stop_details)
        {
            onBack();
        } else if (itemId == R.id.action_stop_begin)
        {
            beginStop();
        } else if (itemId == R.id.action_stop_navigation)
        {
            navigateToStop();
        } else if (itemId == R.id.action_waiting)
        {
            markWaiting();
        } else if (itemId == R.id.action_redispatch)
        {
            redispatchStop();
        }
        else if (itemId == R.id.action_swapbodytracking)
        {
           swapBodyTracking();
        }
        else
        {
            logger.error("Unknown stop context menu action {}", getResourceName(itemId));
        }
    }

    @Override
	public void showOrder(OrderItem order)
    {
        openOrderDetails(order);

    }

    /**
     * Checks run in order. A null change code returns false at once, whatever the counts. Any code
     * other than "0" returns true. With "0", any added, removed, modified or damaged count returns
     * true, so removed 1 gives true. Otherwise the result is true if COD is required or the order
     * is modified.
     */
    protected boolean hasPendingChanges(OrderItem info)
    {
        SummaryBuilder.Summary summ = stopViewData.getSummary().orderSummaries.get(info.getId());

        if (summ.getChangeCode() == null)
            return false;

        if( ! summ.getChangeCode().equals("0") )
        	return true;

        if ((summ.getAddedCount() + summ.getRemovedCount() + summ.getModifiedCount() + summ.getDamagedCount()) > 0)
        {
            return true;
        }

        boolean item_cod = info.getCodInfo().isRequired();
        boolean item_changed = info.isModified();

        return item_cod || item_changed;
    }

    /**
     * The event is cast to OrderRequest, which is what showOrderInfo passes with the order menu.
     */
    @Override
	public void showFailureAt(int itemId, DialogEvent event)
    {
        OrderItem order = ((OrderRequest) event).order;
        if (itemId == R.id.action_order_details)
        {
            openOrderDetails(order);
        } else if (itemId == R.id.action_redispatch)
        {
            redispatchOrder(order);
        } else
        {
            logger.error("Unknown order context menu action {}", getResourceName(itemId));
        }
    }

    @Override
	public void showAction(OrderContentItem content)
    {
    }

    /**
     * Reloads all data.
     */
    @Override
	public void hideLoading()
    {
        loadData();
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Each request code matches the code passed when the screen was opened: 0 for rejection, 1
        // for redispatch, 2 for waiting, 3 for order selection, 5 for order details and 7 for
        // package tasks.
        switch (requestCode)
        {
            case 0:
                // The holder is cleared for every result of this request, before the result code
                // is checked. OK reloads, result 1 finishes the view, and any other result does
                // nothing more.
                ApiHolder.getInstance().clear();
                if (resultCode == Activity.RESULT_OK)
                {
                    loadData();
                } else if (resultCode == 1)
                {
                    view.finish();
                }

                break;

            case 1:

                if (resultCode == Activity.RESULT_OK)
                {
                    // Finishes the screen only if this stop's id is among the cancelled stop ids
                    // returned by the redispatch screen.
                    long someStopId[] = data.getLongArrayExtra("cancelledStopIds");

                    if (PrimitiveListUtils.containsLong(someStopId, stopId))
                    {
                        view.finish();
                    }
                }
                break;

            case 2:
                // Result code 2 from the waiting screen forwards the pending route request.
                if (resultCode == 0x2)
                {
                    sendStopRequest();
                }
                break;

            case 3:

                if (resultCode == Activity.RESULT_OK)
                {
                    String orderId = data.getExtras().getString("cadisOrderId");
                    String barcode = data.getExtras().getString("barcode");
                    lookupBarcodeOrder(barcode, orderId);
                }
                break;

            case 4:
                // A cached begin result whose package needs tasks takes precedence over the result
                // code and opens the task list. Otherwise OK forwards the route request and
                // anything else finishes the view.
                StopBeginResultCache res_cache = new StopBeginResultCache();
                if (res_cache.hasResult() && res_cache.getResult().getPackageInfo().isTasksRequired())
                {
                    showPackageTasks(res_cache.getResult().getPackageInfo().getConfirmation());
                } else if (resultCode == Activity.RESULT_OK)
                {
                    sendStopRequest();
                } else
                {
                    view.finish();
                }

            break;

            case 5:
                // The order details screen answers 1 to confirm, 2 to accept or 3 to reject the
                // order whose id is in the "id" extra.
                if (resultCode == 0x1)
                {
                    confirmOrder(data.getExtras().getLong("id"));
                } else if (resultCode == 0x2)
                {
                    acceptOrder(data.getExtras().getLong("id"));
                } else if (resultCode == 0x3)
                {
                    rejectOrder(data.getExtras().getLong("id"));
                }
            break;

            case 6:
                if (resultCode == Activity.RESULT_OK)
                {
                    sendStopRequest();
                }
            break;

            case 7:

                // The task store is always cleared. A cancelled result also drops the selection,
                // so sendStopRequest then shows a null route request.
                StoreHolder.getInstance().clearStore();

                if (resultCode == Activity.RESULT_CANCELED)
                {
                    clearStopRequest();
                }
                sendStopRequest();
                break;

        }
    }

    /**
     * Opened with request code 5, so the confirm, accept or reject answer arrives in case 5 of
     * handleActivityResult.
     */
    private void openOrderDetails(OrderItem order)
    {
        logger.info("Action 'SHOW_ORDER_DETAILS' for order {} performed.", order.getId());
        view.showOrderItem(order, 0x5);
    }

    /**
     * Opens the order picker with request code 3; the chosen order comes back in case 3.
     */
    void onScannedOrdersSelected(String barcode, List<Long> orderIds)
    {
        logger.info("Action 'SCANNED_ORDER_SELECTION' for orders {} performed.", PrimitiveListUtils.toStringArray(orderIds));
        view.showIdsAt(barcode, orderIds, 0x3);
    }

    /**
     * Either shows the begin dialog, whose answer reaches showCodeError and then requestStops with
     * check true, or starts the stop directly with check true and no barcode.
     */
    private void beginStop()
    {
        if (repository.isBeginDialogRequired())
        {
            showBeginStopDialog(null, new StopBeginRequest(null, null, false));
        } else
        {
            requestStops(new StopBeginRequest(null, null, false), true);
        }
    }

    void showBeginStopDialog(String barcode, StopBeginRequest right)
    {
        view.showWarning(barcode, right);
    }

    @Override
    public void showCodeError(int action, DialogEvent event)
    {
        switch (action)
        {
            case 0:
                // The event is the StopBeginRequest given to showBeginStopDialog, so the cast
                // holds for dialogs opened there.
                requestStops((StopBeginRequest) event, true);
            break;
        }
    }

    /**
     * Closes any earlier begin request, then starts the stop with the request's barcode and the
     * check flag. StopDataFunction maps the result, which is scheduled like loadData and delivered
     * to a BeginStopSubscriber that keeps the request.
     */
    void requestStops(StopBeginRequest current, boolean check)
    {
        logger.info("Start processing Stops {}.", current);

        ResourceCloser.closeAll(stopsSubscription);

        Observable started = repository.startStop(stopId, current.barcode, check).flatMap(new StopDataFunction(this));
        Scheduler subscribeScheduler = subscribeProvider.getScheduler();
        Observable subscribed;
        if (started instanceof ScalarSynchronousObservable)
        {
            subscribed = ((ScalarSynchronousObservable) started).scalarScheduleOn(subscribeScheduler);
        } else
        {
            subscribed = Observable.create(new OperatorSubscribeOn(started, subscribeScheduler));
        }
        Scheduler observeScheduler = observeProvider.getScheduler();
        int bufferSize = RxRingBuffer.SIZE;
        Observable observed;
        if (subscribed instanceof ScalarSynchronousObservable)
        {
            observed = ((ScalarSynchronousObservable) subscribed).scalarScheduleOn(observeScheduler);
        } else
        {
            OperatorObserveOn observeOperator = new OperatorObserveOn<>(observeScheduler, bufferSize);
            observed = Observable.create(new OnSubscribeLift(subscribed.onSubscribe, observeOperator));
        }
        stopsSubscription = Observable.subscribe(new BeginStopSubscriber(this, current), observed);
    }

    final void showUnconfirmedChangesWarning()
    {
        view.showMessage(getString(R.string.stop_begin_unconfirmed_changes_detected));
    }

    /**
     * Action 0 expects an OrderIdRequest and shows the stop screen for its order id.
     */
    @Override
    public void showErrorAt(int action, DialogEvent data)
    {
        switch (action)
        {
            case 0:
                OrderIdRequest scan_error = (OrderIdRequest) data;
                view.showStop(scan_error.orderId);
                break;
        }
    }

    /**
     * Navigates to the loaded stop's address.
     */
    private void navigateToStop()
    {
        logger.info("Action 'NAVIGATE' performed.");
        view.showState(stopViewData.getStopItem().getAddress());
    }

    /**
     * Refused while the stop has unconfirmed changes. Otherwise status 1 or 2 gives true and any
     * other status gives false, and the waiting screen opens with request code 2.
     */
    private void markWaiting()
    {
        logger.info("Action 'WAITING' for stop {} performed.", stopId);

        RouteSearchParams stopdata = stopViewData.getStopItem();

        if (stopdata.getPendingChangeCount() != 0)
        {
            view.showMessage(getString(R.string.stop_begin_unconfirmed_changes_detected));
        } else
        {
            boolean status;

            switch (stopdata.getStatus())
            {
                case 1:
                case 2:
                    status = true;
                    break;
                default:
                    status = false;
                    break;
            }

            view.showPackageIds(stopViewData.getSummary().getStopIds(), status, 2);
        }
    }

    /**
     * Uses only the first registered FeatureFactory and returns silently when none is registered.
     */
    private void swapBodyTracking()
    {
        logger.info("Action 'SWAPBODYTRACKING' performed");

        List<FeatureFactory> factoryList = PluginRegistry.INSTANCE.getInstances(FeatureFactory.class);

        if( factoryList.isEmpty() )
            return;

	    Address data = stopViewData.getStopItem().getAddress();

	    FeatureFactory ff = factoryList.get(0);
	    PricingInfo pricing = repository.getPricing();
	    // With pricing, both pairs of values come from it. Without pricing, the first pair comes
	    // from the session snapshot and the pair placed in the intent params is null.
	    Double vatfactor = pricing == null ? SessionManager.Instance.getSessionSnapshot().getLatitude() : pricing.getLatitude();
	    Double feesnet = pricing == null ? SessionManager.Instance.getSessionSnapshot().getLongitude() : pricing.getLongitude();
	    Double feestgross = pricing == null ?  null : pricing.getLatitude();
	    Double fees = pricing == null ?  null : pricing.getLongitude();

	    view.launchIntent( ff.createRequest(view.getContext(), SessionManager.Instance.getSessionSnapshot().getUserId(), vatfactor, feesnet, SessionManager.Instance.getSessionSnapshot().getTourId(), new IntentParams()
	    		.setName(data.getName())
	    		.setStreet(data.getStreet())
	    		.setZipCode(data.getZipCode())
	    		.setCity(data.getCity())
	    		.setCountry(data.getCountry())
	    		.setHouseNumber(data.getHouseNumber())
	    		.setLatitude(feestgross)
	    		.setLongitude(fees), true, false) );
    }

    /**
     * Refused while the stop has unconfirmed changes. Otherwise all loaded stop ids go to the
     * selection screen with type 1 and request code 1, whose result case 1 handles.
     */
    private void redispatchStop()
    {
        logger.info("Action 'REDISPATCH' for stop {} performed.", stopId);

        if (stopViewData.getStopItem().getPendingChangeCount() != 0)
        {
            view.showMessage(getString(R.string.stop_begin_unconfirmed_changes_detected));
        } else
        {
            long redispatchIds[] = PrimitiveListUtils.toLongArray(stopViewData.getSummary().getStopIds());
            view.showSelection(0x1, redispatchIds, 0x1);
        }
    }

    /**
     * Same rule per order: a single order id is sent with type 2 and request code 1.
     */
    private void redispatchOrder(OrderItem order)
    {
        logger.info("Action 'REDISPATCH' for order {} performed.", order.getId());

        if (order.getPendingChangeCount() != 0)
        {
            view.showMessage(getString(R.string.stop_begin_unconfirmed_changes_detected));
        } else
        {
            long redispatchIds[] = {order.getId()};
            view.showSelection(0x2, redispatchIds, 0x1);
        }
    }

    /**
     * Replaces any earlier confirm-order request and schedules it like the other actions;
     * ConfirmOrderSubscriber receives the result.
     */
    void confirmOrder(long orderId)
    {
        logger.info("Action 'CONFIRM_ORDER' {} performed.", orderId);
        Single<OrderActionResult> result = repository.confirmOrder(stopId, orderId);
        ResourceCloser.closeAll(confirmOrderSubscription);

        Scheduler subscribeScheduler = subscribeProvider.getScheduler();
        confirmOrderSubscription = (result instanceof ScalarSynchronousSingle ? ((ScalarSynchronousSingle) result).scalarScheduleOn(subscribeScheduler) : Single.create(new SingleSubscribeOn(result, subscribeScheduler)))
                .observeOn(observeProvider.getScheduler())
                .subscribe(new ConfirmOrderSubscriber(this));
    }

    /**
     * Same pattern as confirmOrder, with its own subscription and an AcceptOrderSubscriber.
     */
    private void acceptOrder(long orderId)
    {
        logger.info("Action 'ACCEPT_ORDER' {} performed.", orderId);
        Single<OrderActionResult> result = repository.acceptOrder(stopId, orderId);
        ResourceCloser.closeAll(acceptOrderSubscription);

        Scheduler subscribeScheduler = subscribeProvider.getScheduler();
        acceptOrderSubscription = (result instanceof ScalarSynchronousSingle ? ((ScalarSynchronousSingle) result).scalarScheduleOn(subscribeScheduler) : Single.create(new SingleSubscribeOn(result, subscribeScheduler)))
                .observeOn(observeProvider.getScheduler())
                .subscribe(new AcceptOrderSubscriber(this));
    }

    /**
     * A missing result finishes the view. A non-zero open count always reloads. At zero open the
     * view finishes unless a stop event has arrived, so open count 2 reloads and open count 0 with
     * no event finishes.
     */
    void onOrderConfirmed(OrderActionResult result)
    {
        if( (result == null) || (result.getResult() == null) )
        {
            logger.info("Stop {} cancelled.", stopId);
            view.finish();
        }
        else
        {
            logger.info("Order {}/{} confirmed.", result.getOrder().getId(), result.getOrder().getCadisId());

            if( result.getResult().getOpenCount() != 0)
            {
                loadData();
            }
            else if (finishOnConfirm)
            {
                view.finish();
            }
            else
            {
                loadData();
            }
        }
    }

    /**
     * Submits a status change to "5" for this order through ApiHolder, then opens package
     * selection with request code 0; case 0 of handleActivityResult clears the holder whatever the
     * result.
     */
    protected void rejectOrder(long orderId)
    {
        logger.info("Action 'REJECT_ORDER' {} performed.", orderId);

        MediaItem order_data = repository.getOrder(orderId);

        DetailSource vall = new OrderStatusRecalculator(new ItemRepository3());
        vall.setOrderIds(Collections.singletonList(order_data.getId()));
        vall.setStatus("5");
        ApiHolder.getInstance().submit(vall);

        view.showPackageSelection(order_data.getState(), Collections.singletonList(orderId), 0);
    }

    /**
     * Replaces any earlier confirm-stop request; ConfirmSubscriber receives the result on the
     * observe scheduler.
     */
    private void confirmStop()
    {
        logger.info("Action 'CONFIRM_STOP'  for stop {} performed.", stopId);
        Single<OrderResult> result = repository.confirmStop(stopId);
        ResourceCloser.closeAll(confirmStopSubscription);

        Scheduler subscribeScheduler = subscribeProvider.getScheduler();
        confirmStopSubscription = (result instanceof ScalarSynchronousSingle ? ((ScalarSynchronousSingle) result).scalarScheduleOn(subscribeScheduler) : Single.create(new SingleSubscribeOn(result, subscribeScheduler)))
                .observeOn(observeProvider.getScheduler())
                .subscribe(new ConfirmSubscriber(this));
    }

    /**
     * Same pattern as confirmStop, with its own subscription and a ConfirmAcceptSubscriber.
     */
    private void confirmAndAcceptStop()
    {
        logger.info("Action 'CONFIRM_AND_ACCEPT_STOP' performed.");
        Single<OrderResult> result = repository.confirmAndAcceptStop(stopId);
        ResourceCloser.closeAll(confirmAcceptSubscription);

        Scheduler subscribeScheduler = subscribeProvider.getScheduler();
        confirmAcceptSubscription = (result instanceof ScalarSynchronousSingle ? ((ScalarSynchronousSingle) result).scalarScheduleOn(subscribeScheduler) : Single.create(new SingleSubscribeOn(result, subscribeScheduler)))
                .observeOn(observeProvider.getScheduler())
                .subscribe(new ConfirmAcceptSubscriber(this));
    }

    /**
     * A missing result or stop finishes the view; a confirmed stop finishes unless a stop event
     * has arrived, in which case it reloads.
     */
    void onStopConfirmed(OrderResult result)
    {
        if( (result == null) || (result.getStop() == null) )
        {
            logger.info("Stop {} cancelled.", stopId);
            view.finish();
        } else
        {
            logger.info("Stop {}/{} confirmed.", result.getStop().getId(), result.getStop().getCadisId());

            if( finishOnConfirm)
            {
                view.finish();
            }
            else
            {
                loadData();
            }
        }
    }

    /**
     * Shows the error code of an ErrorCodeException, and null for any other failure.
     */
    void showError(Throwable error)
    {
        if (error instanceof ErrorCodeException)
        {
            view.showBarcode(Integer.valueOf(((ErrorCodeException) error).getErrorCode()));
        } else {
            view.showBarcode((Integer) null);
        }
    }

    @Override
	public void refresh()
    {
        loadData();
    }

    /**
     * The answer from the state dialog retries the begin request with check false.
     */
    @Override
	public void showStateError(DialogEvent response)
    {
        requestStops((StopBeginRequest) response, false);
    }

    /**
     * Collects the order's flags, asks the footer info for the actions that fit them, and wraps
     * the order in an OrderRequest so showFailureAt can recover it from the chosen menu event.
     */
    public void showOrderInfo(OrderItem order)
    {
        OrderParams item = new OrderParams()
        		.setOrderNumber(order.getOrderNumber())
                .setOrderId(order.getId())
                .setPendingChanges(hasPendingChanges(order))
                .setPendingChangeCount(order.getPendingChangeCount())
                .setCodInfo(order.getCodInfo())
        		.setServiceInfo(  order.getServiceInfo() )
        		;

        List<ChoiceItem> items = stopActionRequest.getFooterInfo().getOrderActions( item );

        String type = order.getCategory() != null ? order.getCategory().getName() :  null;

        view.showDetails(type, items, new OrderRequest(order));
    }

    /**
     * Both branches mark the scan event as not consumed; only the lookup branch searches for a
     * stop, with auto-select turned off.
     */
    void routeBarcode(String barcode, ScanEvent ky)
    {
        if (barcodeLookup == null)
        {
            view.showMessage(getString(R.string.route_preview_no_stop_found_for_barcode, barcode));
            ky.setConsumed(false);
        } else
        {
            barcodeLookup.setAutoSelect(false);
            barcodeLookup.findStop(barcode, new RouteSearchCallback(this, barcode));
            ky.setConsumed(false);
        }
    }


    /**
     * Turns a stream of Iterables into a stream of their elements by wrapping the downstream
     * subscriber in an IterableSubscriber.
     */
    public static class IterableLifter<T> implements Observable.Operator<T, Iterable<T>>
    {
        public Subscriber<? super Iterable<T>> call(Subscriber<? super T> subscriber)
        {
            return (Subscriber) new IterableSubscriber(this, subscriber, subscriber);
        }
    }

    /**
     * Carries the barcode that requestStops sends to startStop; beginStop creates it with a null
     * barcode and package id and not scanned.
     */
    class StopBeginRequest implements DialogEvent
    {
        private final Long packageId;
        final String barcode;
        private final boolean alreadyScanned;

        public StopBeginRequest(String barcode, Long packageId, boolean alreadyScanned)
        {
            this.barcode = barcode;
            this.packageId = packageId;
            this.alreadyScanned = alreadyScanned;
        }

        @Override
        public String toString()
        {
            return "StopBeginRequestData{" +
                    "barcode='" + barcode + '\'' +
                    ", packageId=" + packageId +
                    ", alreadyScanned=" + alreadyScanned +
                    '}';
        }
    }

    /**
     * Wraps the order whose context menu is shown so showFailureAt can act on it.
     */
    public class OrderRequest implements DialogEvent
    {
        public final OrderItem order;

        public OrderRequest(OrderItem item)
        {
            order = item;
        }
    }

    /**
     * Carries the order id that showErrorAt opens for action 0.
     */
    class OrderIdRequest implements DialogEvent
    {
        private final long orderId;

       public OrderIdRequest(long orderId)
        {
            this.orderId = orderId;
        }
    }

    /** LoadSubscriber's name: shows the action of the stage the load resolved. */
    void applyStage(int stage)
    {
        // Only shows the matching command bar item; the stage field that showResult reads is not
        // assigned here.
        showActionDialog(stage);
    }
}
