/*
 * Emits the done count of the PageItems for the first id only, ignoring any other ids. An empty
 * array throws ArrayIndexOutOfBoundsException.
 */
package app.core;

import java.util.Map;

class CountLoader implements Func1<Map<Long, PageItems>, Observable<Integer>> {
    final SessionCache cache;
    final long[] ids;

    CountLoader(SessionCache cache, long[] ids) {
        this.cache = cache;
        this.ids = ids;
    }

    @Override
    public Observable<Integer> apply(Map<Long, PageItems> fl) {
        return count(fl);
    }

    public Observable<Integer> count(Map<Long, PageItems> it) {
        return ScalarSynchronousObservable.just(it.get(ids[0]).getDoneCount());
    }
}
