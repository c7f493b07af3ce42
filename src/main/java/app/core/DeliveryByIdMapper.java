/*
 * Maps an order id to its MediaItem through StopDataHolder.findOrder, for use in an Rx map step.
 */
package app.core;

class DeliveryByIdMapper implements Func1<Long, MediaItem> {

    final PendingOrdersQuery parent;

    DeliveryByIdMapper(PendingOrdersQuery parent) {
        this.parent = parent;
    }

    @Override
    public MediaItem call(Long id) {
        return StopDataHolder.INSTANCE.findOrder(id);
    }
}
