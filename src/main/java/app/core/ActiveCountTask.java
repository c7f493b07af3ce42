/*
 * Counts, on the calling thread, the containers of type 0 in the shared task store whose version
 * is not 5, and returns the total as an Integer. MatchRepository.getMatchCount runs it through the
 * data store and reports any failure as 0.
 */
package app.core;

import java.util.concurrent.Callable;

class ActiveCountTask implements Callable {
    final MatchRepository matchRepository;

    ActiveCountTask(MatchRepository matchRepository) {
        this.matchRepository = matchRepository;
    }

    @Override
    public Object call() {
        return countActive();
    }

    public Integer countActive() {
        Observable source = matchRepository.matchQuery
                .observeContainersByType(0);
        // ActiveItemFilter drops every item whose version is 5, so items with versions 1, 5 and 2
        // leave two.
        Observable activeItems = Observable.create(new OnSubscribeFilter(source, new ActiveItemFilter(ActiveCountTask.this)));
        // Counts the remaining items
        Integer seed = 0;
        InternalObservableUtils.PlusOneFunc2 counter = InternalObservableUtils.COUNTER;
        // The reduction starts at seed 0 and adds one per remaining item, so two items give 2.
        Observable counted = Observable.create(new OnSubscribeReduceSeed(activeItems, seed, counter));
        BlockingObservable blocking = new BlockingObservable<>(counted);
        Integer fallback = 0;
        Observable blockingSource = blocking.o;
        Observable mapped = Observable.create(new OnSubscribeMap(blockingSource, UtilityFunctions.Identity.INSTANCE));
        // If the counted stream completes empty, fallback 0 is returned instead of an error.
        OperatorSingle single = new OperatorSingle<>(fallback);
        return (Integer) blocking.blockForSingle(
                Observable.create(new OnSubscribeLift(mapped.onSubscribe, single)));
    }
}
