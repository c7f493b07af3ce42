package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Collections;

import kam.android.ids.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The waiting period (WaitingPeriodActivity, as the stop in process opens it for its stops): with a
 * stop in process, start begins the waiting period and finishes with result 2; opened again,
 * complete ends it and finishes with result 4. The period is kept in the stored session. A stop not
 * yet in process is begun with its orders, each with a status that expects the order's packages.
 */
@RunWith(RobolectricTestRunner.class)
public class WaitingPeriodActivityTest {

    private static WaitingPeriodActivity press(long stopId, int button) {
        ActivityController<WaitingPeriodActivity> controller = Robolectric.buildActivity(WaitingPeriodActivity.class,
                new WaitingPeriodIntents(Collections.singletonList(Long.valueOf(stopId)))
                        .createIntent(RuntimeEnvironment.getApplication(), true)).setup();
        WaitingPeriodActivity activity = controller.get();
        activity.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop().destroy();
        return activity;
    }

    @Test
    public void startBeginsTheWaitingPeriodAndCompleteEndsIt() {
        long stopId = TourRows.stop();
        new StopRepository().saveStopStatus(new OptionalRecord().setStopId(stopId).setStatus(1).setState("0"));
        // A session stored at the login.
        SessionUtils.setSession(new RouteLeg());

        WaitingPeriodActivity started = press(stopId, R.id.waiting_period_button_bar_btnStart);
        assertTrue(started.isFinishing());
        assertEquals(2, shadowOf(started).getResultCode());
        assertTrue(WaitingPeriod.load().isStarted());

        WaitingPeriodActivity completed = press(stopId, R.id.waiting_period_button_bar_btnComplete);
        assertEquals(4, shadowOf(completed).getResultCode());
        assertTrue(WaitingPeriod.load().isCompleted());
    }

    @Test
    public void startBeginsAStopNotYetInProcessWithItsOrders() {
        long stopId = TourRows.stop();
        MediaItem order = new OrderRepository().saveOrder(TourRows.order(stopId).setTrackNo(Integer.valueOf(3)));
        SessionUtils.setSession(new RouteLeg());

        press(stopId, R.id.waiting_period_button_bar_btnStart);

        // The order's status expects the order's packages.
        assertEquals(3, new OrderRepository().getOrderStatus(order.getRowId()).getSortIndex());
    }

    @Test
    public void startBeginsAStopWhoseStatusRowIsNotInProcess() {
        long stopId = TourRows.stop();
        MediaItem order = new OrderRepository().saveOrder(TourRows.order(stopId).setTrackNo(Integer.valueOf(3)));
        new StopRepository().saveStopStatus(new OptionalRecord().setStopId(stopId).setStatus(0));
        SessionUtils.setSession(new RouteLeg());

        press(stopId, R.id.waiting_period_button_bar_btnStart);

        assertEquals(3, new OrderRepository().getOrderStatus(order.getRowId()).getSortIndex());
    }
}
