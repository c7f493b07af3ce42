/*
 * Cache map function that turns one page's stored payment count into an observable emitting that
 * single number.
 */
package app.core;

import java.util.Map;

import app.core.Observable;
import app.core.Func1;
import app.core.ScalarSynchronousObservable;

class ItemCountMapper implements Func1<Map<Long, PageItems>, Observable<Integer>> {
    final ItemRepository3 owner;
    final long id;
    ItemCountMapper(ItemRepository3 owner, long id) {
        this.owner = owner;
        this.id = id;
    }
    @Override
    public Observable<Integer> call(Map<Long, PageItems> items) {
        // The id must be in the map, or the size call throws NullPointerException; a page with no
        // payments gives 0.
        return ScalarSynchronousObservable.create(items.get(id).size());
    }
}
