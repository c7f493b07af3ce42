/*
 * Builds an OrderBatch3 when called: each of the parent's order ids is looked up with
 * findStopOrder in list order, and the batch token is the full name from StopDataHolder. An empty
 * id list gives an empty order list.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class BatchBuilder2 implements Callable {

    final OrderBatchSourceImpl parent;

    BatchBuilder2(OrderBatchSourceImpl parent) {
        this.parent = parent;
    }

    @Override
    public Object call() {
        return buildBatch();
    }

    public OrderBatch3 buildBatch() {
        List<Reservation> orders = new ArrayList();
        String name = StopDataHolder.INSTANCE.getFullName();
        for (long id: parent.orderIds) {
            orders.add(StopDataHolder.INSTANCE.findStopOrder(id));
        }
        return new OrderBatch3()
                .setOrders(orders)
                .setToken(name);
    }
}
