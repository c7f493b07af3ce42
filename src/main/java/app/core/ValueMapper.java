/*
 * Flattening function for the flatMap in SyncRepository.runSync: each emitted map of page items
 * becomes an Observable over its values.
 */
package app.core;

import java.util.Collection;
import java.util.Map;

class ValueMapper implements Func1 {
    final SyncRepository owner;

    ValueMapper(SyncRepository owner) {
        this.owner = owner;
    }

    @Override
    public Object call(Object param) {
        return toValues((Map<Long, PageItems>) param);
    }

    public Observable<PageItems> toValues(java.util.Map<Long, PageItems> map) {
        // Keys are dropped, and emission order follows the map's iteration order.
        Collection<PageItems> values = map.values();
        return Observable.create(new OnSubscribeFromIterable(values));
    }
}
