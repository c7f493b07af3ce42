/*
 * Serves as the flatMap function for performSync, turning one snapshot map into an Observable of
 * its Session3 values in the map's iteration order and dropping the keys.
 */
package app.core;

import java.util.Collection;
import java.util.Map;

class ValuesMapper2 implements Func1<Map<Long, Session3>, Observable<Session3>> {

    final SyncManager service;

    ValuesMapper2(SyncManager manager) {
        service = manager;
    }

    @Override
    public Observable<Session3> call(Map<Long, Session3> map) {
        Collection<Session3> entries = map.values();
        return Observable.create(new OnSubscribeFromIterable(entries));
    }
}
