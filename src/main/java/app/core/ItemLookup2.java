/*
 * Maps an id to the order status that the resolver's repository stop store returns for it.
 */
package app.core;

import app.core.Func1;

class ItemLookup2 implements Func1<Long, Reservation> {
    final BarcodeResolver owner;

    ItemLookup2(BarcodeResolver owner) {
        this.owner = owner;
    }

    @Override
    public Reservation call(final Long id) {
        return owner.repo.stopStore.getOrderStatus(id);
    }
}
