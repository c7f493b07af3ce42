/*
 * Turns the session map into a stream that emits every session in the map's value iteration order.
 */
package app.core;

import java.util.Map;

class SessionValuesMapper implements Func1<Map<Long, Session3>, Observable<Session3>> {
    final ItemRepositoryImpl repository;

    SessionValuesMapper(ItemRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public Observable<Session3> call(Map<Long, Session3> it) {
        return values(it);
    }

    public Observable<Session3> values(Map<Long, Session3> it) {
        return Observable.create(new OnSubscribeFromIterable<>(it.values()));
    }
}
