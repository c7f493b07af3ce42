/*
 * Computes StatsBuilder2 counters for a StatsQueryTask's ids. Each id's stop stream is merged by
 * flatMap, and the stops are gathered into one list on the calling thread. StopSummaryRepository
 * then summarizes that list.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class StatsComputeTask implements Callable<StatsBuilder2> {

    final StatsQueryTask owner;

    StatsComputeTask(StatsQueryTask owner) {
        this.owner = owner;
    }

    @Override
    public StatsBuilder2 call() throws ApiException {
        return buildStats();
    }

    public StatsBuilder2 buildStats() throws ApiException {

        // Load the stops of every id and collect them into a list, blocking
        List ids = owner.ids;
        // flatMap merges the inner streams, so stops from different ids may interleave; the list
        // completes only when every inner stream completes.
        Observable stopSources = Observable.create(new OnSubscribeFromIterable(ids)).flatMap(new EntityLookupMapper(this));
        OperatorToObservableList operator = OperatorToObservableList.Holder.INSTANCE;
        Observable lifted = Observable.create(new OnSubscribeLift(stopSources.onSubscribe, operator));
        BlockingObservable blocking = new BlockingObservable<>(lifted);
        ArrayList collected = new ArrayList<>();
        Observable source = blocking.o;
        UtilityFunctions.Identity identity = UtilityFunctions.Identity.INSTANCE;
        Observable mapped = Observable.create(new OnSubscribeMap(source, identity));
        OperatorSingle collector = new OperatorSingle<>(collected);
        List pages = (List) blocking.blockForSingle(Observable.create(new OnSubscribeLift(mapped.onSubscribe, collector)));

        // An empty list, whether from no ids or from ids without stops, ends in an ApiException
        // rather than zeroed stats.
        if (!pages.isEmpty()) {

            StopSummaryRepository.StopSummary summary = new StopSummaryRepository().summarizeStopList(pages, false);

            StatsBuilder2 stats = new StatsBuilder2()
                    .setTotal(summary.done - summary.partial)
                    .setDuration(summary.partial)
                    .setFailed(summary.skipped)
                    .setPassed(summary.getPending())
                    .setSkipped(summary.failed);
            return stats;
        } else {
            throw new ApiException();
        }

    }
}
