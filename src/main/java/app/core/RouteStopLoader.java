/*
 * flatMap function in fetchStops that turns each id into the cache API's status stream for that
 * id.
 */
package app.core;

import app.core.Observable;
import app.core.Func1;

class RouteStopLoader implements Func1 {
    final BaseRouteRepo repo;

    RouteStopLoader(BaseRouteRepo repo) {
        this.repo = repo;
    }

    @Override
    public Object call(Object value) {
        return loadStop((Long) value);
    }

    public Observable<SyncCursor> loadStop(Long id) {
        return repo.stopStore.observeStatusById(id);
    }
}
