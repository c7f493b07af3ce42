/*
 * Maps an order MediaItem to an OrderBundle by reading its reservation, address, items and
 * customer from the owner's itemTable, all keyed by media id.
 */
package app.core;

class RecordMapper2 implements Func1<MediaItem, OrderBundle> {
    final PageStore owner;
    final Object[] args;
    RecordMapper2(PageStore owner, Object[] args) {
        this.owner = owner;
        this.args = args;
    }

    @Override public OrderBundle call(MediaItem revision) {
        return buildResult(revision);
    }
    public OrderBundle buildResult(MediaItem revision) {
        // Only the customer lookup receives the args passed to PageStore.queryOrders.
        return new OrderBundle().setRevision(revision)
                .setOrder(owner.itemTable.getReservation(revision.getMediaId().longValue()))
                .setAddress(owner.itemTable.getAddress(revision.getMediaId()))
                .setItems(owner.itemTable.getItems(revision.getMediaId()))
                .setCustomer(owner.itemTable.getCustomer(revision.getMediaId(), args));
    }
}
