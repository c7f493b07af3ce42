/*
 * Closure presenter that reloads the first result not yet dismissed, turns stock records into
 * counts and a status, and decides whether more equipment types can be added. buildItemSummary
 * sets status, which both the reload observer and canSwap read.
 */
package app.core;

import java.util.List;

public class LoadingEquipmentPresenter5 extends EquipmentLoadingPresenter {

    /**
     * 0 until buildItemSummary runs; then the line number of a single record, or, for any other
     * count, 1 if some record has line number 1 and otherwise 2.
     */
    int status;

    LoadingEquipmentPresenter5(StopDetailView3 view, List<Long> equipmentIds,
                               DataProvider dataSource,
                               LoadingActionProvider actionProvider, RouteSource2 repository,
                               SubscribeSchedulerProvider subscribeProvider,
                               ObserveSchedulerProvider observeSchedulerProvider) {
        super(view, equipmentIds, dataSource, actionProvider, repository, subscribeProvider, observeSchedulerProvider);
    }

    @Override
    public void reloadItems() {
        CompositeSubscription disposable = subscriptions;
        Observable<ResultBuilder> items = createItemsObservable();
        HasNotListedItemFilter filter = new HasNotListedItemFilter(this);
        // Drops results that have no target or were already dismissed, and take(1) then keeps only
        // the first one left.
        Observable filtered = Observable.create(new OnSubscribeFilter(items, filter));
        OperatorTake take = new OperatorTake<>(1);
        Observable first = Observable.create(new OnSubscribeLift(filtered.onSubscribe, take));
        // The null default makes the stream emit null when nothing passes the filter, which the
        // observer treats as no result.
        OperatorSingle single = new OperatorSingle<>(null);
        Observable counts = Observable.create(new OnSubscribeLift(first.onSubscribe, single));
        disposable.add(Observable.subscribe(new LoadingEquipmentObserver(this), counts));
    }

    @Override
    public LoadingEquipmentCounts buildItemSummary(Remark remark, List<StockRecord> items) {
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
            this.status = items.get(0).getLineNo();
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

    @Override
    public boolean canSwap(List<LoadingEquipmentItem> items) {
        // Only the first equipment id is looked up for its name key.
        String key = dataManager.getNameLookup().nameOf(equipmentIds.get(0));
        // Types are counted only when status is not 1, the key is supported and at most one
        // equipment id is given; otherwise the answer is false.
        if (status != 1 && dataManager.supports(key) && equipmentIds.size() <= 1) {
            Observable<LoadingEquipmentType> source = itemRepository.loadingEquipment().types(key);
            ArticleNotInListFilter predicate = new ArticleNotInListFilter(this, items);
            Observable rx11 = Observable.create(new OnSubscribeFilter(source, predicate));
            Integer seed = 0;
            InternalObservableUtils.PlusOneFunc2 counter = InternalObservableUtils.COUNTER;
            // Counts the types whose name matches no article in the list, starting from 0.
            Observable count = Observable.create(new OnSubscribeReduceSeed(rx11, seed, counter));
            BlockingObservable awaiter = new BlockingObservable<>(count);
            Integer defaultValue = 0;
            Observable awaited = awaiter.o;
            UtilityFunctions.Identity identity = UtilityFunctions.Identity.INSTANCE;
            Observable mapped = Observable.create(new OnSubscribeMap(awaited, identity));
            OperatorSingle single = new OperatorSingle<>(defaultValue);
            // Blocks the calling thread until the count is known; types A, B and C against
            // articles A and B give 1, so the result is true.
            return ((Integer) awaiter.blockForSingle(Observable.create(new OnSubscribeLift(mapped.onSubscribe, single))))
                    .intValue() > 0;
        }
        return false;
    }
}
