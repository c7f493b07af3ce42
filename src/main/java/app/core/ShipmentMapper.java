/*
 * Turns a sync cursor into a display loading record: label becomes the code, last-seen the order
 * id, and limit the quantity.
 */
package app.core;

import app.core.Func1;

class ShipmentMapper implements Func1<SyncCursor, LoadingRecord> {
    final ItemListLoader source;

    ShipmentMapper(ItemListLoader source) {

        this.source = source;
    }

    @Override
    public LoadingRecord call(SyncCursor pkg) {
        return toDisplay(pkg);
    }


    public LoadingRecord toDisplay(final SyncCursor pkg) {
        return new LoadingRecord().setCode(pkg.getLabel()).setOrderId(pkg.getLastSeen()).setQuantity(pkg.getLimit());
    }
}
