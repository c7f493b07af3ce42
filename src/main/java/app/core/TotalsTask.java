/*
 * Computes StatsService.Totals for one route id. It first collects the route's stops into a list
 * synchronously. For each stop it then reads the info record and a StopSummaryRepository summary
 * and adds them to the counters. It runs inside StatsService's session submit, so the blocking
 * wait happens there.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class TotalsTask implements Callable<StatsService.Totals> {
    final StatsService owner;
    final long id;
    TotalsTask(StatsService owner, long id) {
        this.owner = owner;
        this.id = id;
    }

    @Override public StatsService.Totals call() {
        return computeTotals();
    }

    public StatsService.Totals computeTotals() {
        // Collect all stops into one list and block until it is available.
        Observable stopsObservable = owner.pageTable.observeStopsByRoute(id);
        OperatorToObservableList toList = OperatorToObservableList.Holder.INSTANCE;
        Observable listObservable = Observable.create(new OnSubscribeLift(stopsObservable.onSubscribe, toList));
        BlockingObservable blocking = new BlockingObservable<>(listObservable);
        ArrayList defaultList = new ArrayList<>();
        Observable source = blocking.o;
        UtilityFunctions.Identity identity = UtilityFunctions.Identity.INSTANCE;
        Observable mapped = Observable.create(new OnSubscribeMap(source, identity));
        // The empty list is OperatorSingle's default for a stream with no value, though toList
        // emits one list even for a route with no stops.
        OperatorSingle single = new OperatorSingle<>(defaultList);
        List<Stop> stops = (List<Stop>) blocking.blockForSingle(Observable.create(new OnSubscribeLift(mapped.onSubscribe, single)));
        StatsService.Totals totals = new StatsService.Totals();
        for (Stop stop : stops) {
            totals.total++;
            OptionalRecord record = owner.pageTable.findRecord(stop.getStopId().longValue());

            StopSummaryRepository.StopSummary summary = new StopSummaryRepository().summarizeStop(stop, false);
            // A stop counts as nonEmpty only when it has a record whose status code is not "0".
            if (record!=null && !record.getStatusCode().equals("0")) {
                totals.nonEmpty++;
            }
            // A stop counts as complete when its summary total equals early: total 4 with early 4
            // counts, and so does total 0 with early 0.
            if (summary.total == summary.early) {
                totals.complete++;
            }

            // pages sums the totals, bytes the finished counts, entries the early counts, links
            // the distance, tags the duration and extra the late counts, while total counts stops,
            // so a route with three stops gives total 3.
            totals.pages+= summary.total;
            totals.bytes+= summary.getFinished();
            totals.entries+= summary.early;
            totals.links+= summary.distance;
            totals.tags+= summary.duration;
            totals.extra+= summary.lateCount;
        }

        return totals;
    }
}
