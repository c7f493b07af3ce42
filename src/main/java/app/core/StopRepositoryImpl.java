package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The stops' cache for the stop status flow: a stop's status is set on each of its orders, so the
 * stop ids given stand for the row ids of their (latest) orders, the pages ItemRepository3 caches.
 */
public class StopRepositoryImpl extends ItemRepository3 {

    @Override
    public void setIds(List<Long> stopIds) {
        List<Long> orderIds = new ArrayList<>();
        for (Long stopId : stopIds) {
            for (MediaItem order : dao.getOrderRepository().observeOrdersForStop(stopId.longValue()).toList().toBlocking().single()) {
                orderIds.add(order.getRowId());
            }
        }
        super.setIds(orderIds);
    }
}
