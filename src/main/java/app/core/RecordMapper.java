/*
 * Looks up the session with id in the session map and emits its subscription record as a one-item
 * observable. If the id is absent, the call throws NullPointerException.
 */
package app.core;

import java.util.Map;

class RecordMapper implements Func1<Map<Long, Session3>, Observable<Subscription3>> {
    final ItemRepositoryImpl repository;
    final long id;

    RecordMapper(ItemRepositoryImpl repository, long id) {
        this.repository = repository;
        this.id = id;
    }

    @Override
    public Observable<Subscription3> call(Map<Long, Session3> item) {
        return ScalarSynchronousObservable.create(item.get(id).getRecord());
    }
}
