package app.core;

import app.core.aVV;
import app.core.aWC;

class ItemQueryMapper implements aWC<DeviceInfo3, aVV<Stop>> {

    final ItemRepository5 cargo;

    ItemQueryMapper(ItemRepository5 cargo) {
        this.cargo = cargo;
    }

    @Override
    public aVV<Stop> c(DeviceInfo3 order) {
        // updatedAt must be non-null, because longValue is called on it directly.
        return cargo.listApi.observeStopsByTime(order.getUpdatedAt().longValue());
    }
}
