/*
 * Builds MatchCounts for containers of type 0 on the calling thread. Items with version 5 are
 * dropped, each remaining item is resolved to a Journey, and the journeys are collected into a
 * list and counted. The task store is reached through MatchCountTask's repository, and the data
 * store runs this task through MatchCountTask.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class MatchStatusTask implements Callable {
    final MatchCountTask matchRepository;

    MatchStatusTask(MatchCountTask matchRepository) {
        this.matchRepository = matchRepository;
    }

    @Override
    public Object call() {
        return loadMatchStatuses();
    }

    public MatchCounts loadMatchStatuses() {
        Observable source = matchRepository.matchRepository.matchQuery
                .observeContainersByType(0);
        Observable activeItems = Observable.create(new OnSubscribeFilter(source, new NotCancelledFilter(MatchStatusTask.this)));
        Observable items = Observable.create(new OnSubscribeMap(activeItems, new ItemResolver(MatchStatusTask.this)));
        items = Observable.create(new OnSubscribeLift(items.onSubscribe, OperatorToObservableList.Holder.INSTANCE));
        BlockingObservable blocking = new BlockingObservable<>(items);
        ArrayList<Journey> fallback = new ArrayList<>();
        Observable blockingSource = blocking.o;
        Observable mapped = Observable.create(new OnSubscribeMap(blockingSource, UtilityFunctions.Identity.INSTANCE));
        // The empty-list default covers an empty result, which gives totals of 0.
        OperatorSingle single = new OperatorSingle<>(fallback);
        List<Journey> jobs = (List<Journey>) blocking.blockForSingle(
                Observable.create(new OnSubscribeLift(mapped.onSubscribe, single)));
        int totalCount = 0;
        int matchCount = 0;
        for (Journey job : jobs) {
            totalCount++;
            // A null journey still counts toward the total, so journeys with 3 and 2 passengers
            // plus one null journey give total 3 and matching 1.
            if ((job != null) && (job.getPassengers().intValue() == 3)) {
                matchCount++;
            }
        }
        MatchCounts statuses = new MatchCounts()
                .setMatching(matchCount)
                .setTotal(totalCount);
        return statuses;
    }
}
