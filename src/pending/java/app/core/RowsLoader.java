/*
 * Emits every summary item of the PageItems for the first id only, ignoring any other ids. An
 * empty array or an absent id throws.
 */
package app.core;

import java.util.Map;

class RowsLoader implements Func1<Map<Long, PageItems>, Observable<SummaryItem>> {
    final SessionCache cache;
    final long[] ids;

    RowsLoader(SessionCache cache, long[] ids) {
        this.cache = cache;
        this.ids = ids;
    }

    @Override
    public Observable<SummaryItem> apply(Map<Long, PageItems> fl) {
        return load(fl);
    }

    public Observable<SummaryItem> load(Map<Long, PageItems> it) {
        return Observable.create(new OnSubscribeFromIterable<>(it.get(ids[0]).getItems()));
    }
}
