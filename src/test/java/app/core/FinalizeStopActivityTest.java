package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Finalizing the stop (FinalizeStopActivity, which the stop in process opens once the closure
 * screen answers OK for the stops it holds): the begun stop, its order delivered, ends (working
 * state 6) and the screen finishes OK.
 */
@RunWith(RobolectricTestRunner.class)
public class FinalizeStopActivityTest {

    @Test
    public void theBegunStopEndsAndTheScreenFinishesOk() throws InterruptedException {
        long stopId = TourRows.stop();
        long orderId = TourRows.order(stopId).getRowId().longValue();
        TourRows.begin(stopId);
        // Its order delivered, as scanning its package leaves it.
        OrderRepository orders = new OrderRepository();
        orders.saveOrderStatus(orders.getOrderStatus(orderId).setStreet("1").setZipCode("0"));
        StopDataHolder.INSTANCE.loadStops(Collections.singletonList(Long.valueOf(stopId)));

        ActivityController<FinalizeStopActivity> controller = Robolectric.buildActivity(FinalizeStopActivity.class).setup();
        FinalizeStopActivity activity = controller.get();
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Integer.valueOf(6), new StopRepository().getStatusForStop(stopId).getStatus());
        controller.pause().stop().destroy();
    }
}
