/*
 * Zero-argument factory that runs a ListResolveTask through the owner's api and streams the
 * resulting list. An exception from submit is returned as an error observable, so it reaches
 * subscribers instead of being thrown.
 */
package app.core;

import java.util.List;
import rx.functions.Func0;

class ListLoadTask implements Func0 {

    final StopFetcher owner;

    final List items;

    /**
     * Read by ItemFetcher to choose between active orders and orders by package.
     */
    final boolean forceRefresh;

    ListLoadTask(StopFetcher stopFetcher, List list, boolean flag) {
        owner = stopFetcher;
        items = list;
        forceRefresh = flag;
    }

    @Override
    public Object call() {
        return loadItems();
    }

    public Observable<ItemResult> loadItems() {
        try {
            List<ItemResult> results = owner.api.submit(new ListResolveTask(this));
            return Observable.create(new OnSubscribeFromIterable(results));
        } catch (Exception e) {
            return Observable.create(new OnSubscribeThrow(e));
        }
    }
}
