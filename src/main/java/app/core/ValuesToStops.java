/*
 * Last step of fetchStops, which re-emits the summary map's values one by one in the map's
 * iteration order. An empty map yields no stops.
 */
package app.core;

import java.util.Collection;
import java.util.Map;

import app.core.Observable;
import app.core.Func1;
import app.core.OnSubscribeFromIterable;

class ValuesToStops implements Func1<Map<String, PickBatch>, Observable<PickBatch>> {
    final BaseRouteRepo repo;

    ValuesToStops(BaseRouteRepo repo) {
        this.repo = repo;
    }

    @Override
    public Observable<PickBatch> call(Map<String, PickBatch> map) {
        Collection<PickBatch> summaries = map.values();
        return Observable.create(new OnSubscribeFromIterable(summaries));
    }
}
