/*
 * Presents one loading-equipment record and its deviations to a LoadingEquipmentDeviationView.
 * Each action calls one dataSource update, maps every emitted status item to a LoadingSummary
 * through createMapper(), then maps that with an action-specific Func toward a
 * LoadingEquipmentState for ResultHandler. showScanner validates by zipping the equipment check
 * with all deviation results, and only a passing check reaches subscribeUpdates. All streams
 * except the save and load in clearInput and subscribeUpdates are added to subscriptions.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class LoadingEquipmentPresenter3 extends BasePresenter4<LoadingEquipmentDeviationView> implements ScanActivityView {
    private final SubscribeSchedulerProvider subscribeScheduler;
    private final ObserveSchedulerProvider observeScheduler;
    protected final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Shared with the helper Func classes, which call loadStatusItems() on it directly.
     */
    protected final LoadingOperations dataSource;
    /**
     * Read only in buildDetail, to turn a detail's status code into its deviation name.
     */
    private final DataProvider catalog;
    /**
     * Written by SummaryCallable with the id of the EquipmentInfo built on restore.
     */
    long lastSum;

    public LoadingEquipmentPresenter3(final LoadingEquipmentDeviationView view,
                                      final DataProvider catalog,
                                      final SubscribeSchedulerProvider schedulerProvider,
                                      final ObserveSchedulerProvider observeSchedulerProvider,
                                      final LoadingOperations dataSource) {
        super(LoadingEquipmentPresenter3.class.getName(), view);

        this.catalog = catalog;
        this.subscribeScheduler = schedulerProvider;
        this.observeScheduler = observeSchedulerProvider;
        this.dataSource = dataSource;
    }

    @Override
    public void onRestoreState(Bundle savedState) {
        super.onRestoreState(savedState);
        subscriptions.add(buildLoadStream().subscribe(new ResultConsumer(this), createErrorObserver()));
    }

    protected Single<LoadingEquipmentState> buildLoadStream() {
        // No scheduler is applied, so the callable runs on the thread that subscribes, here the
        // one running onRestoreState.
        return Single.create(new SingleFromCallable(new SummaryCallable(this)));
    }

    @Override
    public void onDestroy() {
        // Unsubscribes pending streams before the base class's onDestroy runs, so later emissions
        // are not delivered.
        subscriptions.clear();
        super.onDestroy();
    }

    /**
     * Blocks the calling thread; every state mapper calls it again, so each action repeats this
     * load.
     */
    final EquipmentInfo buildSummary() {
        final Observable<StockRecord> summaryData = dataSource.loadSummary();
        final Observable<LoadingStatusItem> itemData = dataSource.loadStatusItems();
        final Func2<StockRecord, LoadingStatusItem, EquipmentInfo> combineFunc = createCombiner();
        // zip both sources and block for the first combined value, falling back to an empty one
        final Observable sources = ScalarSynchronousObservable.create((Object) new Observable[]{summaryData, itemData});
        // Zip pairs the n-th record with the n-th status item and stops at the shorter source, so
        // two records and five items give two values.
        final Observable equipmentItems = Observable.create(new OnSubscribeLift(sources.onSubscribe, new OperatorZip<>(combineFunc)));
        final BlockingObservable blocking = new BlockingObservable<>(equipmentItems);
        final EquipmentInfo fallback = new EquipmentInfo();
        final Observable identity = Observable.create(new OnSubscribeMap(blocking.o, UtilityFunctions.Identity.INSTANCE));
        // The single-with-default operator returns the fallback when zip emits nothing and fails
        // when it emits more than one value; blockForSingle throws that failure on the calling
        // thread.
        return (EquipmentInfo) blocking.blockForSingle(Observable.create(new OnSubscribeLift(identity.onSubscribe, new OperatorSingle<>(fallback))));
    }

    final LoadingSummary buildSelection() {
        final Observable<LoadingStatusItem> statusItems = dataSource.loadStatusItems();
        // map the status items and block for the first summary, falling back to an empty one
        final Observable summaries = Observable.create(new OnSubscribeMap(statusItems, createMapper()));
        final BlockingObservable blocking = new BlockingObservable<>(summaries);
        final LoadingSummary fallback = new LoadingSummary();
        final Observable identity = Observable.create(new OnSubscribeMap(blocking.o, UtilityFunctions.Identity.INSTANCE));
        // Same rule as buildSummary: no status items give the empty LoadingSummary, and more than
        // one makes the single operator fail.
        return (LoadingSummary) blocking.blockForSingle(Observable.create(new OnSubscribeLift(identity.onSubscribe, new OperatorSingle<>(fallback))));
    }

    /**
     * The six methods from here to showDone share one shape and differ only in the dataSource
     * update and the final mapper class; results go to ResultHandler with showManual false and
     * errors to LoadErrorThrower.
     */
    @Override
    public void finishScanning() {
        // each update maps the status item to a summary, then to a state for the view
        subscriptions.add(Observable.create(new OnSubscribeMap(Observable.create(new OnSubscribeMap(dataSource.incrementIndex(), createMapper())), new RequestResponseBuilder(this)))
                .subscribe(createResultObserver(false), createErrorObserver()));
    }

    @Override
    public void showRetry() {
        subscriptions.add(Observable.create(new OnSubscribeMap(Observable.create(new OnSubscribeMap(dataSource.incrementCount(), createMapper())), new ResponseBuilder(this)))
                .subscribe(createResultObserver(false), createErrorObserver()));
    }

    @Override
    public void showWaiting() {
        subscriptions.add(Observable.create(new OnSubscribeMap(Observable.create(new OnSubscribeMap(dataSource.decrementIndex(), createMapper())), new ResponseMapper(this)))
                .subscribe(createResultObserver(false), createErrorObserver()));
    }

    @Override
    public void setCounter(int counter) {
        // The counter goes straight to dataSource.setIndex with no range check here, while setStep
        // below writes through setCount.
        subscriptions.add(Observable.create(new OnSubscribeMap(Observable.create(new OnSubscribeMap(dataSource.setIndex(counter), createMapper())), new RequestMapper2(this)))
                .subscribe(createResultObserver(false), createErrorObserver()));
    }

    @Override
    public void setStep(int step) {
        subscriptions.add(Observable.create(new OnSubscribeMap(Observable.create(new OnSubscribeMap(dataSource.setCount(step), createMapper())), new RequestResponseMapper(this)))
                .subscribe(createResultObserver(false), createErrorObserver()));
    }

    @Override
    public void showDone() {
        subscriptions.add(Observable.create(new OnSubscribeMap(Observable.create(new OnSubscribeMap(dataSource.decrementCount(), createMapper())), new SummaryMapper6(this)))
                .subscribe(createResultObserver(false), createErrorObserver()));
    }

    @Override
    public void hideKeyboard() {
        // The callable's result goes to ResultNavigator rather than ResultHandler, and no status
        // reload follows.
        subscriptions.add(Observable.create(new OnSubscribeFromCallable(new ResultLoader2(this))).subscribe(new ResultNavigator(this), createErrorObserver()));
    }

    @Override
    public void showTitle(String title) {
        // showTitle, showBarcode, showResult and showMessage apply an item-level update, then
        // flatMap each emission to a full loadStatusItems() reload; an update that emits twice
        // yields two reloads and two states.
        subscriptions.add(Observable.create(new OnSubscribeMap(
                Observable.create(new OnSubscribeMap(dataSource.increaseItemCount(title).flatMap(new DetailSourceMapper(this)), createMapper())),
                new SummaryMapper7(this)))
                .subscribe(createResultObserver(false), createErrorObserver()));
    }

    @Override
    public void showBarcode(String barcode) {
        subscriptions.add(Observable.create(new OnSubscribeMap(
                Observable.create(new OnSubscribeMap(dataSource.decreaseItemCount(barcode).flatMap(new EquipmentSourceMapper(this)), createMapper())),
                new ResultMapper2(this)))
                .subscribe(createResultObserver(false), createErrorObserver()));
    }

    @Override
    public void showResult(String item, String remark) {
        subscriptions.add(Observable.create(new OnSubscribeMap(
                Observable.create(new OnSubscribeMap(dataSource.setItemRemark(item, remark).flatMap(new EquipmentSourceFactory(this)), createMapper())),
                new ResultSummaryMapper(this)))
                .subscribe(createResultObserver(false), createErrorObserver()));
    }

    @Override
    public void showMessage(String item) {
        subscriptions.add(Observable.create(new OnSubscribeMap(
                Observable.create(new OnSubscribeMap(dataSource.getItem(item).flatMap(new DetailSource2(this)), createMapper())),
                new SummaryConverter2(this)))
                .subscribe(createResultObserver(false), createErrorObserver()));
    }

    /**
     * Returns true only when the check is confirmed and every deviation is valid. Only the first
     * invalid deviation is reported: code 2005 shows a status message with the detail's value, and
     * any other code goes to setCount2. For example, [valid, invalid 2005, invalid 17] shows just
     * the 2005 message and returns false; a confirmed check with an empty list returns true.
     */
    protected boolean validateResult(final DeviationCheck data) {
        boolean result = true;
        ResultBuilder value = data.getResult();
        if (value.isConfirmed()) {
            // Do further validation for each deviation result...
            for (DeviationResult entry : data.getDeviations()) {
                if (!entry.isValid()) {
                    result = false;
                    logger.warn("Deviation is not valid, {}", entry.getDeviation());

                    switch (entry.getDeviation().getCode()) {
                        case 2005:
                            LoadingDeviationItem item = entry.getDetail();
                            view.showStatusMessage(entry.getDeviation().getCode(), item.getValue());
                            break;
                        default:
                            view.setCount2(entry.getDeviation().getCode());
                            break;
                    }
                    break;
                }
            }
        } else {
            // An unconfirmed check fails without the deviation list being inspected, and the view
            // is pointed to the target's step instead.
            result = false;

            logger.warn("Loading equipment is not valid, {}", value.getTarget());
            view.showStepIndicator(value.getTarget().getStep());
        }
        return result;
    }

    /**
     * Each status item becomes one ResultBuilder from a checker created once per call.
     */
    protected Observable<ResultBuilder> loadEquipmentResults() {
        DeviationRules checker = dataSource.createLoader();
        final Observable<LoadingStatusItem> listObservable = dataSource.loadStatusItems();
        return Observable.create(new OnSubscribeMap(listObservable, new DeviationLookup(this, checker)));
    }

    public Observable<DeviationResult> loadDeviations() {
        DeviationRules checker = dataSource.createLoader();
        final Observable<LoadingStatusItem> equipmentItems = dataSource.loadStatusItems();
        return equipmentItems.flatMap(new DeviationLoader(this, checker));
    }

    @Override
    public void handleActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only request code 0 is handled; other codes, a non-OK result, null data or extras
        // without "selected_deviation" change nothing.
        switch (requestCode) {
            case 0:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        final Bundle bundle = data.getExtras();
                        if (bundle.containsKey("selected_deviation")) {
                            String item = bundle.getString("selected_deviation");
                            loadDeviation(item);
                        }
                    }
                }
                break;
        }
    }

    private void loadDeviation(String item) {
        // This is the only action whose states reach ResultHandler with showManual true; the
        // removal's emissions are again replaced by a full status reload.
        subscriptions.add(Observable.create(new OnSubscribeMap(
                Observable.create(new OnSubscribeMap(dataSource.removeItem(item).flatMap(new EquipmentSourceProvider(this)), createMapper())),
                new SummaryTransformer(this)))
                .subscribe(createResultObserver(true), createErrorObserver()));
    }

    @Override
    public void showScanner() {
        final Observable<ResultBuilder> results = loadEquipmentResults();
        final Observable<DeviationResult> deviations = loadDeviations();
        // collect all deviations into one list and zip it with the equipment result
        final Observable deviationList = Observable.create(new OnSubscribeLift(deviations.onSubscribe, OperatorToObservableList.Holder.INSTANCE));
        final SummaryResultMapper combiner = new SummaryResultMapper(this);
        final Observable sources = ScalarSynchronousObservable.create((Object) new Observable[]{results, deviationList});
        // toList emits one list, so zip yields a single DeviationCheck from the first
        // ResultBuilder and all deviations; with three status items, the other two ResultBuilders
        // are never paired.
        subscriptions.add(Observable.create(new OnSubscribeLift(sources.onSubscribe, new OperatorZip<>(combiner))).subscribe(new ValidationObserver(this), createErrorObserver()));
    }

    @Override
    public void clearInput() {
        // Saves through the ContextHolder2 service and lets FinishOnSuccess react; this
        // subscription is not added to subscriptions, so onDestroy does not unsubscribe it.
        ContextHolder2.Instance.getService().save().subscribe(new FinishOnSuccess(this), createErrorObserver());
    }

    protected void subscribeUpdates() {
        // Reached from ValidationObserver only after validateResult passes; the load result goes
        // to FinishCallback.
        ContextHolder2.Instance.getService().load().subscribe(new FinishCallback(this), createErrorObserver());
    }

    private Action1<LoadingEquipmentState> createResultObserver(boolean showManual) {
        return new ResultHandler(this, showManual);
    }

    protected Action1<Throwable> createErrorObserver() {
        return new LoadErrorThrower(this);
    }

    private Func2<StockRecord, LoadingStatusItem, EquipmentInfo> createCombiner() {
        return new RowBuilder(this);
    }

    private Func1<LoadingStatusItem, LoadingSummary> createMapper() {
        return new RequestLookup(this);
    }

    /**
     * Builds one DeviationItem per detail in the item's list order, then wraps them with the
     * item's counts and flags.
     */
    LoadingSummary toResultItem(final LoadingStatusItem item) {
        final List<DeviationItem> skus = new ArrayList<>();
        for (LoadingDeviationItem equipmentItem: item.getItems()) {
            DeviationItem result = buildDetail(item, equipmentItem);
            skus.add(result);
        }
        return buildEquipmentSummary(item, skus);
    }

    /**
     * Maps count to expected, outOfTheTruck to changed, intoTheTruck to ready and notChanged to
     * missing; total carries computeStateFlags bits and limit the computeStatus code.
     */
    private LoadingSummary buildEquipmentSummary(final LoadingStatusItem equipment, final List<DeviationItem> skus) {
        int badge = computeStateFlags(equipment);
        int state = computeStatus(equipment);

        return new LoadingSummary()
                .setExpected(equipment.getCount())
                .setChanged(equipment.getOutOfTheTruck())
                .setReady(equipment.getIntoTheTruck())
                .setMissing(equipment.getNotChanged())
                .setItems(skus)
                .setTotal(badge)
                .setLimit(state);
    }

    private DeviationItem buildDetail(final LoadingStatusItem item, final LoadingDeviationItem detail) {
        int flags = detailFlags(item, detail);
        LoadingDeviation deviation = catalog.loadingEquipment().getDeviation(detail.getStatus());
        // The remark set first is replaced by the second setName, so the final name is the catalog
        // deviation's; count holds the detail flags and quantity the detail's count.
        return new DeviationItem().setQuantity(detail.getCount())
                .setName(detail.getRemark())
                .setCode(detail.getStatus())
                .setCount(flags).setName(deviation.getName());
    }

    private int detailFlags(final LoadingStatusItem item, final LoadingDeviationItem detail) {
        int flags = 0;
        flags |= computeDetailBits(item, detail);
        return flags;
    }

    /**
     * Bit 1 is set when isDeviatedItem is valid and bit 2 when isDeviatedDetail is valid: both
     * valid give 3, neither gives 0.
     */
    private int computeDetailBits(final LoadingStatusItem item, final LoadingDeviationItem detail) {
        int result = 0;
        final DeviationRules checker = dataSource.createLoader();
        if(checker.isDeviatedItem(item, detail).isValid()) {
            result |= 1;
        }

        if(checker.isDeviatedDetail(item, detail).isValid()) {
            result |= 2;
        }
        return result;
    }

    /**
     * The first matching rule wins: any notChanged count gives 3; nothing loaded and created on
     * mobile gives 4; both counts set give 1 when equal and 3 otherwise; else 2. So into 5 and out
     * 5 gives 1, and into 5 and out 0 gives 2.
     */
    private int computeStatus(final LoadingStatusItem item) {
        if (item.getNotChanged() != 0) {
            return 3;
        }
        if ((item.getIntoTheTruck() == 0) && (item.getOutOfTheTruck() == 0) && item.isCreatedByMobile()) {
            return 4;
        }
        if ((item.getIntoTheTruck() != 0) && (item.getOutOfTheTruck() != 0)) {
            if (item.getIntoTheTruck() == item.getOutOfTheTruck()) {
                return 1;
            } else {
                return 3;
            }
        }
        return 2;
    }

    /**
     * Combines independent bits: 1 under-loaded, 2 over-loaded, 4 under-transported, 8
     * over-transported, 16 locked. An over-loaded, locked item gives 2 | 16 = 18; each helper
     * creates its own checker.
     */
    private int computeStateFlags(final LoadingStatusItem item) {
        int result = 0;
        result |= computeLoadFlags(item);
        result |= computeTransportFlags(item);
        result |= lockFlag(item);
        return result;

    }

    private int lockFlag(final LoadingStatusItem item) {
        final DeviationRules checker = dataSource.createLoader();
        if(checker.isLocked(item).isConfirmed()) {
            return 16;
        }
        return 0;
    }

    private int computeTransportFlags(final LoadingStatusItem item) {
        int result = 0;
        final DeviationRules checker = dataSource.createLoader();

        if(checker.isOverTransported(item).isConfirmed()) {
            result |= 8;
        }
        if(checker.isUnderTransported(item).isConfirmed()) {
            result |= 4;
        }
        return result;
    }

    private int computeLoadFlags(final LoadingStatusItem item) {
        int result = 0;
        final DeviationRules checker = dataSource.createLoader();
        if(checker.isOverLoaded(item).isConfirmed()) {
            result |= 2;
        }
        if(checker.isUnderLoaded(item).isConfirmed()) {
            result |= 1;
        }
        return result;
    }

    /**
     * Pairs the equipment-level ResultBuilder with its deviation results for validateResult; the
     * setters return this so they can be chained.
     */
    public static class DeviationCheck {
        ResultBuilder result;
        List<DeviationResult> deviations;

        public ResultBuilder getResult() {
            return result;
        }

        public DeviationCheck setResult(final ResultBuilder result) {
            this.result = result;
            return this;
        }

        public List<DeviationResult> getDeviations() {
            return deviations;
        }

        public DeviationCheck setDeviations(final List<DeviationResult> deviations) {
            this.deviations = deviations;
            return this;
        }

        /**
         * The names the combiners set the pair under (ResultCombiner, SummaryResultMapper); the
         * summary mapper's list holds the zipped deviation results.
         */
        public DeviationCheck withResult(final ResultBuilder result) {
            return setResult(result);
        }

        public DeviationCheck withItems(final List<DeviationResult> deviations) {
            return setDeviations(deviations);
        }

        /**
         * Stores a raw List unchecked, so the elements are checked as DeviationResult only when
         * validateResult iterates them.
         */
        @SuppressWarnings("unchecked")
        public DeviationCheck setSummaryItems(final List deviations) {
            return setDeviations(deviations);
        }
    }
}
