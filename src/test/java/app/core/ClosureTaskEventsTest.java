package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.Collections;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A stop's closure steps through its final tasks (those of the application's hint component) on
 * the tasks' ShowTaskStatus events (forward on true, back on false, whatever setter named the
 * flag); a VisibilityChange only shows or hides the host and leaves the closure on its task.
 */
@RunWith(RobolectricTestRunner.class)
public class ClosureTaskEventsTest {

    /**
     * A begun stop whose downloaded delivery order (change indicator 1) is delivered (status code
     * 1, sub status 0), loaded for its closure as the stop in process loads it: its final tasks are
     * the application's signature and signer tasks.
     */
    private static long deliveredStop() {
        long stopId = TourRows.stop();
        OrderRepository orders = new OrderRepository();
        long orderId = orders.saveOrder(TourRows.order(stopId).setPosition(1)).getRowId().longValue();
        TourRows.begin(stopId);
        orders.saveOrderStatus(orders.getOrderStatus(orderId).setStreet("1").setZipCode("0"));
        StopDataHolder.INSTANCE.loadStops(Collections.singletonList(stopId));
        return stopId;
    }

    private static void post(Object event) {
        EventBus.getDefault().post(event);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ActivityController<ClosureActivity> controller;

    @After
    public void close() {
        // The resumed screen and its presenter are registered on the EventBus until paused.
        controller.pause().stop().destroy();
    }

    @Test
    public void tasksStepOnTheirStatusAndStayOnAVisibilityChange() {
        long stopId = deliveredStop();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClosureActivity.class)
                .putExtra("stopIds", new long[] {stopId});
        controller = Robolectric.buildActivity(ClosureActivity.class, intent)
                .create().start().postCreate(null).resume().visible();
        ClosureActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SignatureFragment2.class.getName(), activity.getCurrentTask().getLabel());

        post(new ShowTaskStatus().setShown(true));
        assertEquals(SignerFragment.class.getName(), activity.getCurrentTask().getLabel());

        post(new VisibilityChange(false));
        assertEquals(SignerFragment.class.getName(), activity.getCurrentTask().getLabel());
        assertFalse(activity.isFinishing());

        // The rating task's skip (its back click) posts setVisible(false): one task back.
        post(new ShowTaskStatus().setVisible(false));
        assertEquals(SignatureFragment2.class.getName(), activity.getCurrentTask().getLabel());
        assertFalse(activity.isFinishing());
    }
}
