/*
 * Looks up the session with id in the session map and emits its reservation as a one-item
 * observable. If the id is absent, get returns null and the call throws NullPointerException.
 */
package app.core;

import java.util.Map;

class ItemMapper implements Func1<Map<Long, Session3>, Observable<Reservation>> {
    final ItemRepositoryImpl repository;
    final long id;

    ItemMapper(ItemRepositoryImpl repository, long id) {
        this.repository = repository;
        this.id = id;
    }

    @Override
    public Observable<Reservation> call(Map<Long, Session3> item) {
        return ScalarSynchronousObservable.create(item.get(id).getItem());
    }
}
