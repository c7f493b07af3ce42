package app.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The order counts by type: only the newest row of an order (cadis id and stop) counts, change
 * indicators 1-2 are pending, 3-4 partial, 5-6 completed; orders of other types, with indicator 0
 * or with a status of another type are left out.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderStatusCounterTest {

    private static long order(String cadisId, long stopId, int type, int changeIndicator) {
        Order row = new Order();
        row.setTitle(cadisId);
        row.setStartMillis(stopId);
        row.setSeatCount(type);
        row.setPriority(changeIndicator);
        return DaoManager.INSTANCE.getDaoSession().getOrderDao().insert(row);
    }

    @Test
    public void countsTheNewestRowOfEachRequestedOrderByChangeIndicator() {
        order("A", 1, 1, 1);
        order("A", 1, 1, 5);
        order("B", 1, 1, 3);
        order("C", 2, 2, 2);
        order("D", 2, 3, 1);
        order("E", 3, 1, 0);
        OrderStatus status = new OrderStatus();
        status.setTicketId(order("F", 4, 1, 1));
        status.setSeatCount(2);
        DaoManager.INSTANCE.getDaoSession().getOrderStatusDao().insert(status);

        TreeNode counts = new OrderStatusCounter().countOrders(1, 2);

        TreeNode pending = counts.getSibling();
        TreeNode partial = counts.getChild();
        TreeNode completed = counts.getParent();
        assertEquals(0, pending.lookup(1));
        assertEquals(1, pending.lookup(2));
        assertEquals(1, partial.lookup(1));
        assertEquals(1, completed.lookup(1));
        assertEquals(0, pending.lookup(3));
    }
}
