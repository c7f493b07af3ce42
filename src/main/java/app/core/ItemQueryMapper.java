/*
 * Maps a container to its stops by passing the container's updatedAt value as the key of the stop
 * query. A null value fails with NullPointerException when it is unboxed.
 */
package app.core;

import app.core.Observable;
import app.core.Func1;

class ItemQueryMapper implements Func1<DeviceInfo3, Observable<Stop>> {

    final ItemRepository5 cargo;

    ItemQueryMapper(ItemRepository5 cargo) {
        this.cargo = cargo;
    }

    @Override
    public Observable<Stop> call(DeviceInfo3 order) {
        return cargo.listApi.observeStopsByTime(order.getUpdatedAt().longValue());
    }
}
