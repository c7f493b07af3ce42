/*
 * Supplies route summaries: query wraps a RouteFetchTask in a Single that runs against the shared
 * store.
 */
package app.core;

import java.util.List;

public class RouteRepository implements RouteSource {

    final DataStore2 client = StoreHolder2.Instance.getStore();

    @Override
    public Single<SummaryBuilder2.Summary> query(List<Long> stopIds, boolean forceRefresh) {
        RouteFetchTask task = new RouteFetchTask(this, stopIds, forceRefresh);
        return Single.create(new SingleFromCallable(task));
    }
}
