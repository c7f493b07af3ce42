package app.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A page of the status flow (an order) holds the stored status of that order, found by the
 * status's order key, whatever the status rows' own keys are.
 */
@RunWith(RobolectricTestRunner.class)
public class PageItemsTest {

    private long insertOrder(String cadisId) {
        Order order = new Order();
        order.setTitle(cadisId);
        return DaoManager.INSTANCE.getDaoSession().getOrderDao().insert(order);
    }

    private void saveStatus(long orderId, String cadisId) {
        Reservation status = new Reservation().setLocale(cadisId).setPriority(2).setInfantCount(1)
                .setSummary("0").setNotes("0").setDestinationPlace("NOT_REQUIRED");
        status.setCreatedAt(orderId);
        new OrderRepository().saveOrderStatus(status);
    }

    @Test
    public void pageHoldsTheStatusOfItsOwnOrder() {
        long first = insertOrder("4711");
        long second = insertOrder("4712");
        // The second order's status is stored first, so it takes the key equal to the first order's id.
        saveStatus(second, "4712");
        saveStatus(first, "4711");

        PageItems page = new PageItems(first);

        assertEquals("4711", page.getInfo().getLocale());
        assertEquals(first, page.getInfo().getCreatedAt());
    }
}
