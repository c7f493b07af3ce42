/*
 * Computes OrderCounts for stops of type 1 on the calling thread. Hidden stops are dropped, each
 * remaining stop is mapped to its address status, and the statuses are collected into a list and
 * tallied. StatsRepository.observeSummary runs it on subscription.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class SummaryTask implements Callable {
    final StatsRepository statistics;

    SummaryTask(StatsRepository statistics) {
        this.statistics = statistics;
    }

    @Override
    public Object call() {
        return loadSummary();
    }

    public OrderCounts loadSummary() {
        Observable source = statistics.transactions
                .observeStopsByType(new Object[]{Integer.valueOf(1)});
        Observable activeStops = Observable.create(new OnSubscribeFilter(source, new ActiveFilter(this)));
        // Maps each stop to its address
        Observable observable = Observable.create(new OnSubscribeMap(activeStops, new OrderAddressMapper(this)));
        observable = Observable.create(new OnSubscribeLift(observable.onSubscribe, OperatorToObservableList.Holder.INSTANCE));
        BlockingObservable blocking = new BlockingObservable<>(observable);
        ArrayList<OptionalRecord> fallback = new ArrayList<>();
        Observable blockingSource = blocking.o;
        Observable mapped = Observable.create(new OnSubscribeMap(blockingSource, UtilityFunctions.Identity.INSTANCE));
        // The empty-list default covers an empty result, which gives counts of 0.
        OperatorSingle single = new OperatorSingle<>(fallback);
        List<OptionalRecord> addresses = (List<OptionalRecord>) blocking.blockForSingle(
                Observable.create(new OnSubscribeLift(mapped.onSubscribe, single)));
        int completeCount = 0;
        int activeCount = 0;
        boolean updatePending = false;
        //  Address statuses
        for (OptionalRecord status : addresses) {
            // A null status is treated as 0 and lands in default.
            switch (status != null ? status.getStatus().intValue() : 0) {
                case 1:
                case 2:
                    // updatePending lets only the first status of 1 or 2 add to total, and later
                    // ones add nothing. Statuses 4, 5 and 6 continue into default, so they add to
                    // both completed and total. Statuses 1, 2, 5 and 0 give completed 1 and total
                    // 3.
                    if (!updatePending) {
                        activeCount += 1;
                        updatePending = true;
                    }
                    break;
                case 4:
                case 5:
                case 6:
                    completeCount++;
                default:
                    activeCount++;
            }
        }
        OrderCounts record = new OrderCounts()
                .setCompleted(completeCount)
                .setTotal(activeCount);
        return record;
    }
}
