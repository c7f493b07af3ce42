/*
 * Builds an OrderBatch3 by looking up each batch id in the shared StopDataHolder, keeping results
 * in id order, and setting the holder's full name as the token.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class BatchBuilder implements Callable<OrderBatch3> {
    final OrderBatch2 batch;

    BatchBuilder(OrderBatch2 batch) {
        this.batch = batch;
    }

    @Override
    public OrderBatch3 call() {
        List<Reservation> orders = new ArrayList<>();
        final String fullName = StopDataHolder.INSTANCE.getFullName();
        for (final long orderId : batch.ids) {
            orders.add(StopDataHolder.INSTANCE.findStopOrder(orderId));
        }
        return new OrderBatch3().setOrders(orders).setToken(fullName);
    }
}
