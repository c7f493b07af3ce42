/*
 * Presenter for the loading-equipment screen of one or more stops. On create it loads the stops in
 * the background and reports to LoadedListener or InitErrorListener. Item clicks, the edit dialog
 * and searches each end in persistStop, which deletes a store record, publishes the store in
 * ContextHolder2 and asks for the deviation dialog. JSON barcodes are decoded into a PositionList
 * and must be scanned twice in a row before finishLoading runs, and saveAllStops stores every
 * position of the last scan. Subscriptions share one CompositeSubscription cleared in onDestroy,
 * and several helpers block their calling thread on Rx results.
 */
package app.core;

import com.google.gson.ExclusionStrategy;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import de.greenrobot.event.EventBus;
import android.os.Bundle;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import kam.android.ids.R;
import rx.Scheduler;

class LoadingEquipmentPresenter6 extends BasePresenter3<LoadingEquipmentView3> implements LoadingEquipmentView4 {
    /**
     * Search, saving and the pending check use only the first id, so they need a non-empty list.
     * Loading, the summary and the item queries use the whole list.
     */
    private final List<Long> stopIds;
    /**
     * Holds every subscription made here so onDestroy can cancel them together.
     */
    private final CompositeSubscription disposables = new CompositeSubscription();
    /**
     * Used only by hasPendingItems to look up equipment types; every other data access goes
     * through equipmentRepository.
     */
    private final DataProvider repository;

    LoadingEquipmentPresenter6(LoadingEquipmentView3 view, List<Long> stopIds, DataProvider repository, EquipmentRepository equipmentRepository,
                                      SubscribeSchedulerProvider interactor, ObserveSchedulerProvider router) {
        super(LoadingEquipmentPresenter6.class.getName(), view);
        this.stopIds = stopIds;
        this.repository = repository;
        this.equipmentRepository = equipmentRepository;
        this.interactor = interactor;
        this.router = router;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadEquipment();
    }

    /**
     * The last decoded barcode, null until a JSON scan succeeds. onBarcode compares against it to
     * detect the repeat scan, and saveAllStops reads it without a null check, so a prior scan is
     * needed.
     */
    private PositionList scannedCode;



    @Override
    public void onDestroy() {
        // Clearing before super unsubscribes pending loads, so their listeners stop reaching the
        // view.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void onItemClicked(LoadingEquipmentItem item) {
        // A label containing "(" is not persisted and the empty state is shown instead. For
        // example, "Pallet" is saved but "Pallet (2)" is not.
        if(!item.getLabel().contains("(")){
            persistItem(item);
        }else{
            view.showEmptyState();
        }
    }


    private void persistItem(LoadingEquipmentItem item) {
        // The item's order id is passed on as the stop id, so the deleted record is the one keyed
        // by that order id.
        persistStop(item.getOrderId());
    }

     private void persistStop(long stopId) {
        // The record is removed first, then the same store is published through ContextHolder2,
        // then the dialog is shown. finishLoading later clears the published store.
        DataStore store = equipmentRepository.getStore();
        store.deleteRecord(stopId);
        ContextHolder2.Instance.setService(store);
        view.showDeviationDialog();
     }

    /**
     * Supplies the stores, stops, remarks and loaders; all persistence and queries except the type
     * lookup go through it.
     */
    private final EquipmentRepository equipmentRepository;

    @Override
    public void onBarcode(ScanEvent event) {
        String code = event.getBarcode();

        try {
            // Only text starting with "{" is treated as a JSON position list; any other code just
            // hides the progress indicator.
            if(code.startsWith("{")) {
                // Malformed JSON throws JsonParseException, which is caught below. The comparison
                // uses PositionList.equals, so while scannedCode is null nothing matches.
                PositionList codeList = parseBarcode(code);

                //immer zwei mal mit dem gleichen Barcode - erst wenn das zweite mal denselben Barcode
                // gescannt wird gehts direkt los
                if(codeList.equals(scannedCode)) {
                    finishLoading();
                } else {
                    // A different list replaces the remembered one and the view navigates back.
                    // Scanning that same code again then matches and finishes loading.
                    scannedCode = codeList;
                    log.debug(scannedCode.toString());


                    view.navigateBack();
                }
            } else {
                view.hideProgress();
            }
        } catch (JsonParseException e){
            // Malformed JSON keeps the previous scannedCode and only hides the progress indicator.
            log.debug("Exception bei konvertieren des JSON-Barcodes !!!");
            view.hideProgress();
        }
    }

    private PositionList parseBarcode(String barcode) {
        // A new Gson is built on every scan. With the filter set, the listed sender, receiver and
        // header fields and any Map-typed field keep their Java defaults in the result.
        GsonBuilder builder = new GsonBuilder();
        ExclusionStrategy[] strategies = {new ExportFieldFilter(Map.class)};
        // register the field filter for serialization and deserialization
        builder.setExclusionStrategies(strategies);
        return builder.create().fromJson(barcode, PositionList.class);
    }

    @Override
    public void showLoading() {
        // Indicator visibility is broadcast on the default EventBus rather than set on the view,
        // so any ShowTaskStatus subscriber reacts.
        EventBus.getDefault().post(new ShowTaskStatus().setVisible(true));
    }

    @Override
    public void hideLoading() {
        EventBus.getDefault().post(new ShowTaskStatus().setVisible(false));
    }

    @Override
    public void showEditDialog(LoadingEquipmentItem item) {
        List<ChoiceItem> actions = new ArrayList<>();
        // The dialog offers one edit action, and its payload carries the item so onActionSelected
        // can act on it.
        actions.add(new ChoiceItem().setValue(R.id.action_loading_equipment_edit)
          .setResourceId(R.string.loading_equipment_action_edit));

        view.showOptionsDialog(item.getLabel(), actions, new EditActionPayload(item));
    }

    @Override
    public void onActionSelected(int action, DialogEvent payload) {
        EditActionPayload actionPayload = (EditActionPayload) payload;

        // Applies the same "(" rule as onItemClicked. Any other action id throws
        // ErrorCodeException 2000 naming the resource.
        if (action == R.id.action_loading_equipment_edit) {
            if(!actionPayload.item.getLabel().contains("(")){
                persistItem(actionPayload.item);
            }else{
                view.showEmptyState();
            }
        }
        else {
            throw new ErrorCodeException(2000)
                    .withDetail("Unknown action behind id " + getResourceName(action));
        }
    }

    @Override
    public void onSearchSubmitted(String searchTerm) {
        // The search term becomes a new item under the first stop, and the returned id is
        // persisted like a clicked item.
        long newStopId = equipmentRepository.createSearchItem(stopIds.get(0), searchTerm);
        persistStop(newStopId);
    }

    @Override
    public void saveAllStops() {
        // Each position of the last scan is saved under the first stop, and the store is published
        // after each deletion. For example, three positions give three saves and deletions but one
        // finishLoading, which also runs for an empty list.
        for (int i = 0; i < scannedCode.getPositions().size(); i++) {
            long stopId = equipmentRepository.saveEquipment(stopIds.get(0),scannedCode.getPositions().get(i));
            DataStore store = equipmentRepository.getStore();
            store.deleteRecord(stopId);
            ContextHolder2.Instance.setService(store);
        }
        finishLoading();
    }

    @Override
    public void finishLoading() {
        // The store is unpublished first, then the summary is fetched. Results go to
        // ContentResultListener and errors to ErrorListener. No scheduler is set, so
        // ContentCallable runs on the calling thread.
        ContextHolder2.Instance.clearService();
        disposables.add(fetchItems().subscribe(new ContentResultListener(this), new ErrorListener(this)));
    }

    @Override
    public void showNoResults() {
        view.showNoResults();
    }

    private void loadEquipment() {
        // Together the branches form a flatMap: ReloadMapper turns the loaded result into another
        // Single whose value reaches LoadedListener. Scalar sources skip the merge step.
        Single<Void> loadSource = createLoadSource();
        ReloadMapper mapper = new ReloadMapper(this);
        Single flattened;
        // scalar sources are mapped directly, all others are mapped and then merged
        if (loadSource instanceof ScalarSynchronousSingle) {
            ScalarSynchronousSingle<Void> scalar = (ScalarSynchronousSingle) loadSource;
            flattened = ScalarSynchronousSingle.create(new ScalarFlatMap(scalar, mapper));
        } else {
            Single mapped = Single.create(new SingleOnSubscribeMap(loadSource, mapper));
            if (mapped instanceof ScalarSynchronousSingle) {
                ScalarSynchronousSingle scalar = (ScalarSynchronousSingle) mapped;
                UtilityFunctions.Identity identity = UtilityFunctions.Identity.INSTANCE;
                flattened = ScalarSynchronousSingle.create(new ScalarFlatMap(scalar, identity));
            } else {
                flattened = Single.create(new SingleMergeOnSubscribe(mapped));
            }
        }
        // Subscription happens on the interactor's scheduler and delivery on the router's. The
        // scalar path uses scalarScheduleOn for the same effect.
        Scheduler subscribeScheduler = interactor.getScheduler();
        disposables.add((flattened instanceof ScalarSynchronousSingle ? ((ScalarSynchronousSingle) flattened).scalarScheduleOn(subscribeScheduler) : Single.create(new SingleSubscribeOn(flattened, subscribeScheduler)))
                .observeOn(router.getScheduler())
                .subscribe(new LoadedListener(this), new InitErrorListener(this)));
    }

    private Single<Void> createLoadSource() {
        return equipmentRepository.getLoader().loadStops(stopIds);
    }

     /**
      * Nothing runs until subscription; then ContentCallable does the work on the subscribing
      * thread.
      */
     final Single<LoadingEquipmentSummaryData> fetchItems() {
        ContentCallable callable = new ContentCallable(this);
        return Single.create(new SingleFromCallable(callable));
    }

    /**
     * Zips the remark with the full item list through ZipCombiner and blocks the calling thread
     * until the value is ready. An error from either source is rethrown here by BlockingSingle.
     */
    final LoadingEquipmentCounts loadSummary() {
        Single<Remark> remarkSource = equipmentRepository.getRemark();
        Observable itemsSource = equipmentRepository.loadItems(stopIds);
        OperatorToObservableList toList = OperatorToObservableList.Holder.INSTANCE;
        Single itemsList = Observable.create(new OnSubscribeLift(itemsSource.onSubscribe, toList)).toSingle();
        ZipCombiner combiner = new ZipCombiner(this);
        Single[] sources = {remarkSource, itemsList};
        FuncNAdapter zipper = new FuncNAdapter(combiner);
        Single zipped = Single.create(new SingleOperatorZip(sources, zipper));
        return (LoadingEquipmentCounts) new BlockingSingle<>(zipped).value();
    }

    /**
     * Maps every stop through EquipmentMapper and collects the results into one list, blocking the
     * calling thread until the list is complete.
     */
    final List<LoadingEquipmentItem> queryItems() {
        Observable stops = equipmentRepository.getStops(stopIds);
        EquipmentMapper mapper = new EquipmentMapper(this);
        Observable items = Observable.create(new OnSubscribeMap(stops, mapper));
        OperatorToObservableList toList = OperatorToObservableList.Holder.INSTANCE;
        Observable itemList = Observable.create(new OnSubscribeLift(items.onSubscribe, toList));
        BlockingObservable blocking = new BlockingObservable<>(itemList);
        ArrayList defaultList = new ArrayList<>();
        Observable source = blocking.o;
        UtilityFunctions.Identity identity = UtilityFunctions.Identity.INSTANCE;
        Observable mapped = Observable.create(new OnSubscribeMap(source, identity));
        OperatorSingle single = new OperatorSingle<>(defaultList);
        return (List) blocking.blockForSingle(Observable.create(new OnSubscribeLift(mapped.onSubscribe, single)));
    }

    /**
     * Only the batch's first item id becomes the order id, which persistItem later uses as the
     * stop id. An empty id list makes get(0) throw.
     */
    LoadingEquipmentItem toLoadItem(PickBatch pickBatch) {

        return new LoadingEquipmentItem()
                .setOrderId(pickBatch.getItemIds().get(0))
                .setSlot(pickBatch.getSlot())
                .setCount(pickBatch.getCount())
                .setWeight(pickBatch.getWeight())
                .setPriority(pickBatch.getPriority())
                .setLabel(pickBatch.getLabel());
    }

    /**
     * Quantity is the record count, and the pending count is the records with quantity above zero;
     * for example, quantities 3, 0 and 5 give 3 and 2. The primary text comes from the first
     * record, so the list must not be empty.
     */
    final LoadingEquipmentCounts buildSummary(Remark remark, List<StockRecord> items) {
        LoadingEquipmentCounts counts = new LoadingEquipmentCounts();
        counts.setQuantity(items.size());
        int counted = 0;
        for (StockRecord r : items) {
            if (r.getQuantity() > 0) {
                counted++;
            }
        }
        counts.setPendingQuantity(counted);
        counts.setPrimaryText(items.get(0).getCode());
        counts.setSecondaryText(remark.getText());

        return counts;
    }

    /**
     * Reports whether any equipment type for the first stop's code passes NewItemFilter against
     * the already scanned items. It queries only when the code is valid and there is at most one
     * stop; otherwise the answer is false.
     */
    boolean hasPendingItems(List<LoadingEquipmentItem> scannedItems) {
        String code = equipmentRepository.getStopSource().findCode(stopIds.get(0));

        if (equipmentRepository.isValidCode(code) && stopIds.size() <= 1) {
            Observable items = repository.loadingEquipment().types(code);
            NewItemFilter filter = new NewItemFilter(this, scannedItems);
            Observable newItems = Observable.create(new OnSubscribeFilter(items, filter));
            // The reduce starts at 0 and adds one per passing type. For example, two new types
            // give 2, which returns true.
            Integer seed = 0;
            InternalObservableUtils.PlusOneFunc2 sum = InternalObservableUtils.COUNTER;
            Observable total = Observable.create(new OnSubscribeReduceSeed(newItems, seed, sum));
            BlockingObservable blocking = new BlockingObservable<>(total);
            Integer defaultValue = 0;
            Observable source = blocking.o;
            UtilityFunctions.Identity identity = UtilityFunctions.Identity.INSTANCE;
            Observable mapped = Observable.create(new OnSubscribeMap(source, identity));
            OperatorSingle single = new OperatorSingle<>(defaultValue);
            return ((Integer) blocking.blockForSingle(Observable.create(new OnSubscribeLift(mapped.onSubscribe, single)))).intValue() > 0;
        } else {
            return false;
        }
    }




    /**
     * Carries the dialog's item from showEditDialog to onActionSelected, which reads the private
     * field directly from the enclosing class.
     */
    static class EditActionPayload implements DialogEvent {

        private final LoadingEquipmentItem item;

        EditActionPayload(LoadingEquipmentItem item) {
            this.item = item;
        }
    }
}
