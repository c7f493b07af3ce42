/*
 * Maps an id to the reservation StopDataHolder returns, feeding IdBatch's note update.
 */
package app.core;

import app.core.Func1;

class ItemResolver2 implements Func1<Long, Reservation> {
    final IdBatch batch;

    ItemResolver2(IdBatch batch) {
        this.batch = batch;
    }

    @Override
    public Reservation call(final Long id) {
        return StopDataHolder.INSTANCE.findStopOrder(id);
    }
}
