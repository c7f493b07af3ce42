/*
 * Zero-argument factory that runs a BatchLoadTask through the owner's api and turns the resulting
 * list into an observable. A failure from submit is returned as an error observable, so callers
 * see it on subscription instead of as a thrown exception.
 */
package app.core;

import java.util.List;
import rx.functions.Func0;

class BatchLoader implements Func0 {

    final StopFetcher owner;

    final List items;

    /**
     * Read by ItemLookup: when true the stored order is emitted as is, otherwise it is looked up
     * again by path and thumbnail.
     */
    final boolean forceRefresh;

    BatchLoader(StopFetcher stopFetcher, List list, boolean flag) {
        owner = stopFetcher;
        items = list;
        forceRefresh = flag;
    }

    @Override
    public Object call() {
        return loadBatch();
    }

    public Observable<ItemResult> loadBatch() {
        try {
            List<ItemResult> results = owner.api.submit(new BatchLoadTask(this));
            return Observable.create(new OnSubscribeFromIterable(results));
        } catch (Exception e) {
            return Observable.create(new OnSubscribeThrow(e));
        }
    }
}
