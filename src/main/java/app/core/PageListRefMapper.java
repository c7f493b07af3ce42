/*
 * Looks up the session with id in the session map and emits each page summary that
 * Session3.getPages builds. A missing session makes get return null, and the call throws
 * NullPointerException.
 */
package app.core;

import java.util.Map;

class PageListRefMapper implements Func1<Map<Long, Session3>, Observable<SummaryItem>> {
    final ItemRepositoryImpl repository;
    final long id;

    PageListRefMapper(ItemRepositoryImpl repository, long id) {
        this.repository = repository;
        this.id = id;
    }

    @Override
    public Observable<SummaryItem> call(Map<Long, Session3> agg) {
        return load(agg);
    }

    public Observable<SummaryItem> load(Map<Long, Session3> agg) {
        return Observable.create(new OnSubscribeFromIterable<>(agg.get(id).getPages()));
    }
}
