package app.core;

import app.core.aVV;
import app.core.aXd;

public class ItemListLoader {
    private final DataStore source;

    public ItemListLoader(DataStore source) {
        this.source = source;
    }

    public aVV<LoadingRecord> loadItems() {
        aVV slots = source.listSlots();
        ShipmentMapper mapper = new ShipmentMapper(this);
        // Maps every slot through ShipmentMapper, which is given this loader.
        aVV mapped = aVV.a(new aXd(slots, mapper));
        return mapped;
    }
}
