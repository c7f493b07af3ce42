/*
 * Cache map function that emits one summary per payment stored on a given page, keyed by the
 * payment's index.
 */
package app.core;

import java.util.List;
import java.util.Map;

import app.core.Observable;
import app.core.Func1;
import app.core.OnSubscribeFromIterable;

class ItemListMapper implements Func1<Map<Long, PageItems>, Observable<Summary>> {
    final ItemRepository3 owner;
    final long id;
    ItemListMapper(ItemRepository3 owner, long id) {
        this.owner = owner;
        this.id = id;
    }
    @Override
    public Observable<Summary> call(Map<Long, PageItems> cache) {
        // The summaries are built eagerly into a list before any subscriber receives them; an
        // unknown id throws NullPointerException here.
        List<Summary> items = cache.get(id).toSummaries();
        return Observable.create(new OnSubscribeFromIterable(items));
    }
}
