/*
 * Maps an order id to the reservation that StopDataHolder's findStopOrder returns for it.
 */
package app.core;

import app.core.Func1;

class ItemByIdLoader implements Func1<Long, Reservation> {
    final OrderBatch2 batch;

    ItemByIdLoader(OrderBatch2 batch) {
        this.batch = batch;
    }

    @Override
    public Reservation call(Long id) {
        return StopDataHolder.INSTANCE.findStopOrder(id);
    }
}
