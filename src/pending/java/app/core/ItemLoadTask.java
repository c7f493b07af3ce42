package app.core;

import java.util.List;

import app.core.aVV;
import app.core.aWG;
import app.core.aXe;
import app.core.aXh;

/**
 * Reads the itineraries of one page in a store transaction and wraps them in a new aVV.
 */
class ItemLoadTask implements aWG {
    final ItemSource4 source;
    final long id;
    ItemLoadTask(ItemSource4 source, long id) {
        this.source = source;
        this.id = id;
    }
    @Override
    public Object call() {
        return load();
    }
    public aVV<Itinerary> load() {
        // Any exception from the transaction is returned inside an aVV via aXh, so call() never
        // throws it.
        try {
            List<Itinerary> items = source.dao.submit(new ItemLoadAction(this));
            return aVV.a(new aXe(items));
        } catch (Exception e) {
            return aVV.a(new aXh(e));
        }
    }
}
