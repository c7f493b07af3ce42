/*
 * Cache map function that emits the pages of the map one by one, letting callers flat-map the
 * whole map into single PageItems.
 */
package app.core;

import java.util.Collection;
import java.util.Map;

import app.core.Observable;
import app.core.Func1;
import app.core.OnSubscribeFromIterable;

class ValuesMapperLazy implements Func1<Map<Long, PageItems>, Observable<PageItems>> {
    final ItemRepository3 owner;
    ValuesMapperLazy(ItemRepository3 owner) {
        this.owner = owner;
    }
    @Override
    public Observable<PageItems> call(Map<Long, PageItems> cache) {
        // The values view is iterated only when the returned observable is subscribed.
        Collection<PageItems> items = cache.values();
        return Observable.create(new OnSubscribeFromIterable(items));
    }
}
