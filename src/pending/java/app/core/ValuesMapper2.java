package app.core;

import java.util.Collection;
import java.util.Map;

/**
 * Turns the snapshot map into a stream of its values; the Long keys are dropped.
 */
class ValuesMapper2 implements Func1<Map<Long, Snapshot>, Observable<Snapshot>> {

    final SyncManager service;

    ValuesMapper2(SyncManager manager) {
        service = manager;
    }

    @Override
    public Observable<Snapshot> c(Map<Long, Snapshot> map) {
        Collection<Snapshot> entries = map.values();
        return Observable.a(new OnSubscribeFromIterable(entries));
    }
}
