/*
 * Last step of fetchStop, which re-emits the values of the summary map one at a time in the map's
 * iteration order. An empty map emits nothing before completing.
 */
package app.core;

import java.util.Collection;
import java.util.Map;

import app.core.Observable;
import app.core.Func1;
import app.core.OnSubscribeFromIterable;

class StopValuesMapper implements Func1 {
    final BaseRouteRepository repo;

    StopValuesMapper(BaseRouteRepository repo) {
        this.repo = repo;
    }

    @Override
    public Object call(Object value) {
        return valuesOf((Map<String, PickBatch>) value);
    }

    public Observable<PickBatch> valuesOf(Map<String, PickBatch> map) {
        Collection<PickBatch> summaries = map.values();
        return Observable.create(new OnSubscribeFromIterable(summaries));
    }
}
