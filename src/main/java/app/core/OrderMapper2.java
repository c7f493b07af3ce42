/*
 * Looks up the session with id in the session map and emits its order as a one-item observable. If
 * the id is absent, the lookup yields null and the call throws NullPointerException.
 */
package app.core;

import java.util.Map;

class OrderMapper2 implements Func1<Map<Long, Session3>, Observable<MediaItem>> {
    final ItemRepositoryImpl repository;
    final long id;

    OrderMapper2(ItemRepositoryImpl repository, long id) {
        this.repository = repository;
        this.id = id;
    }

    @Override
    public Observable<MediaItem> call(Map<Long, Session3> holder) {
        return orders(holder);
    }

    public Observable<MediaItem> orders(Map<Long, Session3> holder) {
        return ScalarSynchronousObservable.create(holder.get(id).getOrder());
    }
}
