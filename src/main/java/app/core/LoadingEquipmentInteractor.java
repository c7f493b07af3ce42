/*
 * Delivery presenter that checks the loaded equipment results against deviation rules. showScanner
 * zips the equipment result stream with the full list of deviation results into one DeviationCheck
 * and hands it to LoadingEquipmentResultHandler. The subscription goes into the shared
 * subscriptions so it is released along with them. currentData is set while deviations are mapped
 * and read by createCombiner.
 */
package app.core;

public class LoadingEquipmentInteractor extends LoadingEquipmentPresenter3 {

    LoadingStatusItem currentData;

    LoadingEquipmentInteractor(LoadingEquipmentDeviationView view, DataProvider dataSource,
                               SubscribeSchedulerProvider subscribeScheduler,
                               ObserveSchedulerProvider observeScheduler,
                               LoadingOperations operations) {
        super(view, dataSource, subscribeScheduler, observeScheduler, operations);
    }

    @Override
    public Observable<DeviationResult> loadDeviations() {
        DeviationRules source = dataSource.createLoader();
        // Each status item expands into many results through ItemLoaderMapper, so all results
        // arrive in one flat stream.
        return dataSource.loadStatusItems().flatMap(new ItemLoaderMapper(this, source));
    }

    @Override
    public void showScanner() {
        CompositeSubscription disposable = subscriptions;
        Observable<ResultBuilder> builderObservable = loadEquipmentResults();
        Observable<DeviationResult> itemObservable = loadDeviations();
        OperatorToObservableList toList = OperatorToObservableList.Holder.INSTANCE;
        // The list operator waits for the deviation stream to complete and then emits all of its
        // results as one list, which zip pairs with the equipment result.
        Observable listObservable = Observable.create(new OnSubscribeLift(itemObservable.onSubscribe, toList));
        ResultCombiner combiner = new ResultCombiner(this);
        // zips the equipment results with the collected deviation list
        Observable sources = ScalarSynchronousObservable.create(
                (Object) new Observable[]{builderObservable, listObservable});
        OperatorZip zip = new OperatorZip<>(combiner);
        disposable.add(Observable.create(new OnSubscribeLift(sources.onSubscribe, zip))
                .subscribe(new LoadingEquipmentResultHandler(this), createErrorObserver()));
    }

    /**
     * True when no status item has been mapped yet; otherwise it checks that out-of-truck minus
     * into-truck equals not-changed, so 5 out, 2 in and 3 not changed gives true, while 2 not
     * changed gives false.
     */
    final boolean createCombiner() {
        if (currentData == null) {
            return true;
        }
        int toTruck = currentData.getIntoTheTruck();
        int fromTruck = currentData.getOutOfTheTruck();
        int notChanged = currentData.getNotChanged();
        return fromTruck - toTruck == notChanged;
    }
}
