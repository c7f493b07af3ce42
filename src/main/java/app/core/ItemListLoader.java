/*
 * Wraps the data store's slot stream so that each slot passes through ShipmentMapper, giving the
 * LoadingRecord stream that loadItems returns.
 */
package app.core;

import app.core.Observable;
import app.core.OnSubscribeMap;

public class ItemListLoader {
    private final DataStore source;

    public ItemListLoader(DataStore source) {
        this.source = source;
    }

    public Observable<LoadingRecord> loadItems() {
        Observable slots = source.listSlots();
        ShipmentMapper mapper = new ShipmentMapper(this);
        Observable mapped = Observable.create(new OnSubscribeMap(slots, mapper));
        return mapped;
    }
}
