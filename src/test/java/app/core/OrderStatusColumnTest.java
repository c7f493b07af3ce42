package app.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An order's status, as the order flows set it, is what the order queries filter on: the stop's
 * newest order rows whose status is none of the given codes are counted.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderStatusColumnTest {

    private static void saveOrder(String cadisId, String status) {
        new OrderRepository().saveOrder(new MediaItem().setPath(cadisId).setTimestamp(7L).setExtra(status)
                .setAssetId("0"));
    }

    @Test
    public void ordersInTheGivenStatusesAreLeftOutOfTheCount() {
        saveOrder("A", "710");
        saveOrder("B", "510");
        saveOrder("C", "100");

        assertEquals(1, new OrderQueries().countWithCodes(7L, "710", "510"));
    }
}
