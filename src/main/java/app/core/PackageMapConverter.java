package app.core;

import java.util.Collection;
import java.util.Map;

/**
 * Maps the cached package map to its PageItems values, dropping the keys (the status
 * recalculation's counterpart of SyncRepository's ValueMapper).
 */
class PackageMapConverter implements Func1 {
    final OrderStatusRecalculator owner;

    PackageMapConverter(OrderStatusRecalculator owner) {
        this.owner = owner;
    }

    @Override
    public Object call(Object param) {
        Collection<PageItems> values = ((Map<Long, PageItems>) param).values();
        return Observable.create(new OnSubscribeFromIterable(values));
    }
}
