/*
 * flatMap function used by fetchStop that turns an id into the cache API's status stream for that
 * id.
 */
package app.core;

import app.core.Observable;
import app.core.Func1;

class OrderStopSource implements Func1<Long, Observable<SyncCursor>> {
    final BaseRouteRepository repo;

    OrderStopSource(BaseRouteRepository repo) {
        this.repo = repo;
    }

    @Override
    public Observable<SyncCursor> call(Long id) {
        return repo.stopStore.observeStatusById(id);
    }
}
