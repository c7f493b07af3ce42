/*
 * Presenter for the loading-equipment screen, working on one list of equipment ids. On create it
 * loads all equipment and then shows summary data. Scans, item choices, dialog actions and swap,
 * edit or reset requests each start an RxJava chain. The handlers of each chain are the small
 * listener, mapper and error classes, which call back into this presenter or its view. Every chain
 * is added to one CompositeSubscription that onStop clears. dismissedIds is shared with the reload
 * filter and subscriber: codes added to it are skipped by the next reload, and a reload that finds
 * nothing clears it.
 */
package app.core;

import de.greenrobot.event.EventBus;
import kam.android.ids.R;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class EquipmentLoadingPresenter extends BasePresenter3<StopDetailView3> implements LoadingEquipmentScope {

    /**
     * Many methods read element 0 and treat a size above one as the multiple-equipment case, so an
     * empty list makes those get(0) calls throw.
     */
    protected final List<Long> equipmentIds;

    protected final DataProvider itemRepository;

    private final LoadingActionProvider viewModelMapper;

    protected final RouteSource2 dataManager;

    /**
     * clear() in onStop unsubscribes every chain added here and leaves the composite usable for
     * chains added later.
     */
    protected final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Status codes to skip on reload: NewEquipmentFilter reads it, addIgnoredIdAndReload adds
     * 2014, and EquipmentLoadSubscriber clears it when no result is left.
     */
    protected final List<Integer> dismissedIds = new ArrayList<>();

    public EquipmentLoadingPresenter(StopDetailView3 view, List<Long> equipmentIds, DataProvider itemRepository, LoadingActionProvider viewModelMapper, RouteSource2 dataManager, SubscribeSchedulerProvider subscribeSchedulerProvider, ObserveSchedulerProvider observeSchedulerProvider) {
        super(EquipmentLoadingPresenter.class.getName(), view);
        this.equipmentIds = equipmentIds;
        this.itemRepository = itemRepository;
        this.viewModelMapper = viewModelMapper;
        this.dataManager = dataManager;
        // These inherited fields hold the two schedulers: the subscribe-side one runs the initial
        // load and the observe-side one delivers its results.
        interactor = subscribeSchedulerProvider;
        router = observeSchedulerProvider;
    }


    @Override
    public void onCreate(Bundle arguments) {
        super.onCreate(arguments);
        loadEquipmentItems();
    }

    @Override
    public void onPause() {
        super.onPause();
        // With more than one id the details are cleared; with one id (or none) the empty state is
        // hidden instead.
        if (equipmentIds.size() > 1) {
            view.clearDetails();
        } else {
            view.hideEmpty();
        }
    }

    @Override
    public void onBarcode(ScanEvent event) {
        String barcode = event.getBarcode();
        // The barcode is matched against packages of all ids; each found package id reaches the
        // view through showItemAt, and LoadErrorHandler2 keeps the barcode to report failures.
        subscriptions.add(dataManager.createPackageRepository().queryPackages(equipmentIds, barcode).subscribe(new SwapResultHandler(this), new LoadErrorHandler2(this, barcode)));
    }

    /**
     * Example: three records with quantities 2, 0 and 5 give quantity 3 and pending 2. Primary
     * text is set only when there is exactly one record, to its code.
     */
    public LoadingEquipmentCounts buildItemSummary(Remark remark, List<StockRecord> records) {
        LoadingEquipmentCounts loadingEquipmentCounts = new LoadingEquipmentCounts();
        loadingEquipmentCounts.setQuantity(records.size());
        int pending = 0;
        for (StockRecord record : records) {
            if (record.getQuantity() > 0)
                pending++;
        }
        loadingEquipmentCounts.setPendingQuantity(pending);
        if (records.size() == 1)
            loadingEquipmentCounts.setPrimaryText(records.get(0).getCode());
        loadingEquipmentCounts.setSecondaryText(remark.getText());
        return loadingEquipmentCounts;
    }


    LoadingEquipmentItem toEquipmentItem(PickBatch pickBatch) {
        // A batch covering several item ids gets a null order id, which onItemSelected treats as
        // the label path; an empty id list would throw on get(0).
        Long id = pickBatch.getItemIds().size() > 1 ? null : pickBatch.getItemIds().get(0);

        return new LoadingEquipmentItem().setOrderId(id)
                .setSlot(pickBatch.getSlot())
                .setCount(pickBatch.getCount())
                .setWeight(pickBatch.getWeight())
                .setPriority(pickBatch.getPriority())
                .setLabel(pickBatch.getLabel())
                ;
    }

    private void loadEquipmentItems() {
        // The load runs on the subscribe scheduler, ViewStateLoader turns its completion into
        // summary data, and ExchangeDisplayListener receives it on the observe scheduler.
        subscriptions.add(requestLoadingEquipment().flatMap(new ViewStateLoader(this)).subscribeOn(interactor.getScheduler()).observeOn(router.getScheduler())
                .subscribe(new ExchangeDisplayListener(this), new SummaryLoadErrorHandler(this)));
    }

    final Observable<LoadingEquipmentSummaryData> createExchangeObservable() {
        // fromCallable defers SummaryLoader2 until subscription, so each subscriber triggers a new
        // summary load.
        return Observable.fromCallable(new SummaryLoader2(this));
    }

    public boolean canSwap(List<LoadingEquipmentItem> loadingItems) {
        // The name is looked up before the size check, so an empty id list throws here rather than
        // returning false.
        String barcode = dataManager.getNameLookup().nameOf(equipmentIds.get(0));
        if (!dataManager.supports(barcode) || equipmentIds.size() > 1) {
            return false;
        }
        // Blocks until the count arrives; the result is true when at least one type for that name
        // passes NotInListFilter against loadingItems.
        return (Integer) itemRepository.loadingEquipment().types(barcode).filter(new NotInListFilter(this, loadingItems)).count().toBlocking().singleOrDefault(0) > 0;
    }

    protected List<LoadingEquipmentItem> loadItems() {
        // Blocks the caller until all stops are mapped; toList emits an empty list when there are
        // no stops.
        return (List<LoadingEquipmentItem>) dataManager.fetchStops(equipmentIds)
                .map(new PickBatchItemMapper(this))
                .toList()
                .toBlocking()
                .singleOrDefault(new ArrayList<>());
    }

    protected LoadingEquipmentCounts buildSummary() {
        // Waits for both the remark and the full list of stock records, then lets ContentMapper
        // combine them; the calling thread blocks until both are done.
        return (LoadingEquipmentCounts) Single.zip(dataManager.loadRemark(),
                dataManager.loadStockRecords(equipmentIds).toList().toSingle(), new ContentMapper(this))
                .toBlocking()
                .value();
    }

    private Observable<Void> requestLoadingEquipment() {
        return dataManager.createLoader().loadAll(equipmentIds).toObservable();
    }

    @Override
    public void onStop() {
        // Chains are cut off before the base presenter stops, so their handlers are not left
        // running against a stopped screen.
        subscriptions.clear();
        super.onStop();
    }

    public void onExchangeResult(LoadingEquipmentSummaryData data) {
        // Totals come from the summary itself and the editable count from its counts; the mapper
        // turns this counter into the actions offered for several items.
        LoadingCounter counter = new LoadingCounter().setTotalCount(data.getTotalCount())
                .setPendingCount(data.getPendingCount())
                .setMatchedCount(data.getMatchedCount())
                .setEditableCount(data.getCounts().getEditableCount());
        List<ChoiceItem> actions = viewModelMapper.getActionsWhenMultiple(counter);
        view.showDetailSections(data.getCounts().getCode(), actions);
    }

    private void showEditLoading() {
        showItem(null);
    }

    private void showNoSwapLoading() {
        view.showSuccess();
    }

    private void loadEquipmentPreview() {
        AbstractPackageProcessor processor = dataManager.createResetProcessor();
        subscriptions.add(processor.processPackages(equipmentIds).flatMapObservable(new OrderStatusLoadFunction(this)).subscribe(new ExchangeSuccessListener(this), new LoadErrorRethrower(this)));
    }

    private void showOneToOneLoading() {
        view.showLoading();
    }

    private void loadEquipmentSwapResult() {
        AbstractPackageProcessor processor = dataManager.createUpdateProcessor();
        subscriptions.add(processor.processPackages(equipmentIds).flatMapObservable(new ExchangeLoadFunction(this)).subscribe(new ExchangeCompletedListener(this), new SwapErrorRethrower(this)));
    }

    /**
     * An item with an order id is reported as selected. An item without one (a batch over several
     * ids, see toEquipmentItem) shows the count message for its label.
     */
    public void onItemSelected(LoadingEquipmentItem item) {
        if (item.getOrderId() != null) {
            reportItemSelected(item.getOrderId());
        } else {
            showItem(item.getLabel());
        }
    }

    private void showItem(String label) {
        showItemAt(label, 0L);
    }

    /**
     * The second argument goes to the view unchanged: 0 from the label paths, or a package id from
     * SwapResultHandler.
     */
    void showItemAt(String s, long zero) {
        view.showCountMessage(s, zero);
    }

    private void reportItemSelected(long id) {
        // The same store that deletes the record is installed in ContextHolder2 before the content
        // is shown.
        DataStore dataStore = dataManager.createDataStore();
        dataStore.deleteRecord(id);
        ContextHolder2.Instance.setService(dataStore);
        view.showContent();
    }

    private void handleItemSelection(LoadingEquipmentItem item, String label) {
        if (item.getOrderId() != null) {
            reportItemSelected(item.getOrderId());
        } else {
            showItem(label);
        }
    }

    private void showMessage(String id) {
        view.hideErrorDialog(new EquipmentIdEvent(id));
    }


    private void exchangeItem(String id) {
        AbstractPackageProcessor processor = dataManager.createResetProcessor();
        // Runs the reset processor on the given id plus all equipment ids, then reloads the
        // summary through ExchangeSource; failures are rethrown by NoExchangeErrorHandler.
        subscriptions.add(processor.processBarcodes(id, equipmentIds)
                .flatMapObservable(new ExchangeSource(this))
                .subscribe(new SwapSuccessListener(this), new NoExchangeErrorHandler(this)));
    }


    private void showMessageAlert(String id) {
        view.showErrorDialog(new EquipmentIdEvent(id));
    }


    private void exchangeItemSecondary(String id) {
        AbstractPackageProcessor processor = dataManager.createUpdateProcessor();
        // Same shape as exchangeItem, but it uses the update processor and the one-to-one success
        // and error handlers.
        subscriptions.add(processor.processBarcodes(id, equipmentIds)
                .flatMapObservable(new ExchangeSupplier(this))
                .subscribe(new OneToOneSuccessListener(this), new OneToOneErrorHandler(this)));
    }


    public void reload() {
        reloadItems();
    }

    public void reloadItems() {
        // Walks all ids and keeps the first result whose status code is not dismissed. Example:
        // with dismissedIds holding 2014 and results coded 2014 and then 3001, only the 3001
        // result reaches EquipmentLoadSubscriber, which shows that code.
        subscriptions.add(
                createItemsObservable()
                        .filter(new NewEquipmentFilter(this))
                        .take(1)
                        .singleOrDefault(null)
                        .subscribe(new EquipmentLoadSubscriber(this))
        );
    }

    protected Observable<ResultBuilder> createItemsObservable() {
        // One stop store is created per call and shared by every EquipmentLoadMapper step of that
        // chain.
        StopStore repository = dataManager.createStopStore();
        return Observable.<Long>from(equipmentIds)
                .flatMap(new EquipmentByIdMapper(this))
                .flatMap(new EquipmentLoadMapper(this, repository));
    }

    public void onRetry() {
        showItem(null);
    }

    public void hideProgress() {
        // Clears the busy state that EquipmentLoadSubscriber posts when a reload finds nothing.
        EventBus.getDefault().post(new ShowTaskStatus().setBusy(false));
    }

    public void onPause2() {
    }

    /**
     * The no-reason deviation dialog's name for onPause2.
     */
    public void onPauseTwo() {
        onPause2();
    }

    static class EquipmentIdEvent implements DialogEvent {

        /**
         * Read by onSwapConfirmed and onRemoveConfirmed after casting the dialog event.
         */
        private final String equipmentId;

        public EquipmentIdEvent(String equipmentId) {
            this.equipmentId = equipmentId;
        }
    }

    static class EquipmentEvent implements DialogEvent {
        private final LoadingEquipmentItem equipment;

        public EquipmentEvent(LoadingEquipmentItem equipment) {
            this.equipment = equipment;
        }

    }

    public void addIgnoredIdAndReload() {
        // Once 2014 is listed, the next reload skips results with that code, the code
        // EquipmentLoadSubscriber answers by hiding content.
        dismissedIds.add(2014);
        reloadItems();
    }

    public void hideRetryView() {
        view.hideRetry();
    }

    public void onActionId(int id) {
        if (id == R.id.action_loading_equipment_one_to_one_swap) {
            showOneToOneLoading();
        } else if (id == R.id.action_loading_equipment_no_swap) {
            showNoSwapLoading();
        } else if (id == R.id.action_loading_equipment_edit) {
            showEditLoading();
        } else {
            // Any other id fails with code 2000, with the resource name in the detail.
            throw new ErrorCodeException(2000).withDetail("Unknown action behind id " + getResourceName(id));
        }
    }

    public void onSwapConfirmed(DialogEvent equipment) {

        // The event must be an EquipmentIdEvent, as built by showMessage and showMessageAlert; any
        // other DialogEvent throws ClassCastException.
        exchangeItem(((EquipmentIdEvent) equipment).equipmentId);

    }

    public void onRemoveConfirmed(DialogEvent equipment) {

        exchangeItemSecondary(((EquipmentIdEvent) equipment).equipmentId);

    }

    public void showItemDialog(LoadingEquipmentItem item) {
        // Item count becomes matched, priority becomes total, weight becomes pending, and the
        // number of ids becomes editable.
        LoadingCounter counter = new LoadingCounter().setMatchedCount(item.getCount())
                .setTotalCount(item.getPriority())
                .setPendingCount(item.getWeight())
                .setEditableCount(equipmentIds.size());
        List<ChoiceItem> actions = viewModelMapper.getActionsWithEdit(counter);
        view.showDetailsWithDialog(item.getLabel(), actions, new EquipmentEvent(item));
    }

    public void onDialogAction(int actionId, DialogEvent equipment) {
        // Requires the EquipmentEvent built in showItemDialog; any other event type throws
        // ClassCastException.
        LoadingEquipmentItem item = ((EquipmentEvent) equipment).equipment;
        if (actionId == R.id.action_loading_equipment_one_to_one_swap) {
            showMessageAlert(item.getLabel());
        } else if (actionId == R.id.action_loading_equipment_no_swap) {
            showMessage(item.getLabel());
        } else if (actionId == R.id.action_loading_equipment_edit) {
            handleItemSelection(item, item.getLabel());
        } else {
            throw new ErrorCodeException(2000).withDetail("Unknown action behind id " + getResourceName(actionId));
        }
    }

    /**
     * The list's add button (the adapter's data listener): the view opens the loading equipment
     * selection, whose pick comes back through selectEquipmentId.
     */
    public void showNoItems() {
        view.hideLoading();
    }

    public void selectEquipmentId(String barcode) {
        // The id that addStatus returns for the first equipment id and this barcode is reported
        // like an item with an order id.
        reportItemSelected(dataManager.addStatus(equipmentIds.get(0), barcode));
    }

    public void onExchangeRequested() {
        subscriptions.add(createExchangeObservable().subscribe(new ExchangeResultListener(this), new ContentLoadErrorHandler2(this)));
    }

    public void onEditRequested() {
        loadEquipmentPreview();
    }

    public void onSwapRequested() {
        loadEquipmentSwapResult();
    }

    public void onStartOver() {
        // The global service is cleared before the summary is reloaded, so a store installed by
        // reportItemSelected does not stay installed across the reload.
        ContextHolder2.Instance.clearService();
        subscriptions.add(createExchangeObservable().subscribe(new DataResultHandler(this), new InitErrorHandler(this)));
    }

    /**
     * The screen's answers to its child screens: back from the inspection or pickup screen
     * (request 1) it starts over, back from the equipment selection (request 0) it reloads the
     * exchange summary.
     */
    public void resetAndRetry() {
        onStartOver();
    }

    public void retryExchange() {
        onExchangeRequested();
    }
}
