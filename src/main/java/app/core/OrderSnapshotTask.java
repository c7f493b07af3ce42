/*
 * Builds a StopSnapshot when called: an order is looked up for each of the parent's ids in list
 * order, and the stop is the holder's first stop together with its status record. An empty id list
 * gives an empty order list.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class OrderSnapshotTask implements Callable {

    final PendingOrdersQuery parent;

    OrderSnapshotTask(PendingOrdersQuery parent) {
        this.parent = parent;
    }

    @Override
    public Object call() {
        return buildSnapshot();
    }

    public StopSnapshot buildSnapshot() {
        List<MediaItem> orders = new ArrayList();
        for (long id : parent.ids) {
            orders.add(StopDataHolder.INSTANCE.findOrder(id));
        }
        Stop stop = StopDataHolder.INSTANCE.firstStop();
        OptionalRecord rec = StopDataHolder.INSTANCE.getStopRecord(stop.getId());
        return new StopSnapshot()
                .setStop(stop)
                .setStatus(rec)
                .setOrders(orders);
    }
}
