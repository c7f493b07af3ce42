/*
 * Loads the equipment choices for an order status and reports them to the view. loadEquipment
 * looks up the types, excludes types already recorded, sorts the rest, and zips them with the
 * stock into one EquipmentList, which EquipmentSelectionHandler shows. onEquipmentSelected returns
 * the chosen name.
 */
package app.core;

import android.os.Bundle;

public class LoadingEquipmentPresenter4 extends BasePresenter4<LoadingEquipmentListView2> implements LoadingEquipmentView2 {

    /**
     * Holds the load subscription so that onDestroy can cancel a load still in progress.
     */
    private final CompositeSubscription subscriptions;
    final long orderStatusId;
    final DataProvider repository;
    final RecordApi store;
    final SubscribeSchedulerProvider interactor;
    final ObserveSchedulerProvider router;

    public LoadingEquipmentPresenter4(LoadingEquipmentListView2 view, long orderStatusId, DataProvider repository, SubscribeSchedulerProvider interactor, ObserveSchedulerProvider router, RecordApi store) {
        super(LoadingEquipmentPresenter4.class.getName(), view);
        this.subscriptions = new CompositeSubscription();
        this.orderStatusId = orderStatusId;
        this.repository = repository;
        this.interactor = interactor;
        this.router = router;
        this.store = store;
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        // Loads only on a fresh start; a restore with saved state starts no new load.
        if (savedInstanceState == null) {
            loadEquipment();
        }
    }

    @Override
    public void onDestroy() {
        this.subscriptions.clear();
        super.onDestroy();
    }

    private void loadEquipment() {
        ScalarSynchronousObservable statusId = ScalarSynchronousObservable.create(Long.valueOf(orderStatusId));
        // The status id is mapped by NameFormatter, and the resulting string is queried for its
        // equipment types.
        Observable types = Observable.create(new OnSubscribeMap(statusId, new NameFormatter(this))).flatMap(new EquipmentQuery(this));
        Observable filtered = Observable.create(new OnSubscribeFilter(types, new EquipmentFilter(this)));
        // Collects the filtered types into one list sorted ascending by order, so nothing passes
        // on until the type stream completes.
        Observable sorted = Observable.create(new OnSubscribeLift(filtered.onSubscribe,
                new OperatorToObservableSortedList<>(new EquipmentComparator(this))));
        Single stock = store.getStock(orderStatusId);
        Observable stockSource = Observable.create(new SingleToObservable(stock.onSubscribe));
        SummaryBuilder3 summaryBuilder = new SummaryBuilder3(this);
        Observable sources = ScalarSynchronousObservable.create((Object) new Observable[]{sorted, stockSource});
        // Zip waits for both the sorted list and the stock, then hands the pair to
        // SummaryBuilder3. Failures go to LoadErrorHandler3, which throws them with code 2000.
        this.subscriptions.add(
                Observable.create(new OnSubscribeLift(sources.onSubscribe, new OperatorZip<>(summaryBuilder)))
                        .subscribe(new EquipmentSelectionHandler(this),
                        new LoadErrorHandler3(this)));
    }

    @Override
    public void onEquipmentSelected(EquipmentItem equipmentItem) {
        this.view.finishWithSelection(equipmentItem.getName());
    }
}
