/*
 * Presenter for the preselected pickup screen that builds count summaries from stock records and
 * checks whether the order allows more equipment types than its pick batches already list.
 * buildSummary stores the status that hasMatchingItems reads, and status stays 0 until a summary
 * has been built.
 */
package app.core;

import java.util.List;

public class PreselectedLoadingEquipmentPresenter extends LoadingEquipmentPresenter {

    /**
     * 0 until buildSummary runs; then the line number of a single record, or, for any other count,
     * 1 if some record has line number 1 and otherwise 2.
     */
    private int status;

    public PreselectedLoadingEquipmentPresenter(StopsScreen view, DataProvider dataSource,
                    List<Long> preselectedOrderId, String leType, LoadingActionProvider actionProvider,
                    SubscribeSchedulerProvider subscribeScheduler, ObserveSchedulerProvider observeScheduler,
                    RouteRepository2 repository) {
        super(view, dataSource, preselectedOrderId, leType, actionProvider, subscribeScheduler,
              observeScheduler, repository);
    }

    @Override
    public boolean hasMatchingItems(long orderId, List<PickBatch> items) {
        String key = dataSource.getNameLookup().nameOf(orderId);
        // Types are counted only when status is not 1 and the order's name key is supported;
        // otherwise the answer is false.
        if (status != 1 && dataSource.supports(key)) {
            Observable<LoadingEquipmentType> source = repository.loadingEquipment().types(key);
            ArticleNotInListPredicate predicate = new ArticleNotInListPredicate(this, items);
            // Keeps the types whose name matches no pick batch label.
            Observable rx12 = Observable.create(new OnSubscribeFilter(source, predicate));
            Integer seed = 0;
            InternalObservableUtils.PlusOneFunc2 counter = InternalObservableUtils.COUNTER;
            Observable count = Observable.create(new OnSubscribeReduceSeed(rx12, seed, counter));
            BlockingObservable awaiter = new BlockingObservable<>(count);
            Integer defaultValue = 0;
            Observable awaited = awaiter.o;
            UtilityFunctions.Identity identity = UtilityFunctions.Identity.INSTANCE;
            Observable mapped = Observable.create(new OnSubscribeMap(awaited, identity));
            OperatorSingle single = new OperatorSingle<>(defaultValue);
            // Blocks the calling thread until the count is known; types A, B and C against labels
            // A and B give 1, so the result is true.
            return ((Integer) awaiter.blockForSingle(Observable.create(new OnSubscribeLift(mapped.onSubscribe, single))))
                    .intValue() > 0;
        }
        return false;
    }

    @Override
    public LoadingEquipmentCounts buildSummary(Remark remark, List<StockRecord> items) {
        LoadingEquipmentCounts counts = new LoadingEquipmentCounts();
        // Quantity counts all records and pending quantity counts those with a quantity above
        // zero, so quantities 3, 0 and 1 give 3 and 2.
        counts.setQuantity(items.size());
        int i = 0;
        for (StockRecord item:items) {
            if (item.getQuantity() > 0) {
                i++;
            }
        }
        counts.setPendingQuantity(i);
        // Only a single record sets the primary text, from its code.
        if (items.size() == 1) {
            status = items.get(0).getLineNo();
            counts.setPrimaryText(items.get(0).getCode());
        } else {
            this.status = 2;
            for (StockRecord item : items) {
                if (item.getLineNo() == 1) {
                    this.status = 1;
                }
            }
        }
        counts.setSecondaryText(remark.getText());
        return counts;
    }
}
