package app.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.evernote.android.job.JobManager;

import kam.android.ids.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The stop notifications that the session's opening starts (LifecycleDispatcher, NotificationPlugin):
 * with a new pickup in the tour the cyclic pickup reminder is scheduled, and a stop past its time
 * window is counted in the critical-stops notification.
 */
@RunWith(RobolectricTestRunner.class)
public class StopNotificationsTest {

    @Test
    public void theSessionsOpeningSchedulesThePickupReminderAndShowsTheCriticalStops() {
        long containerId = new ContainerRepository().saveContainer(new DeviceInfo3().setCount(1)).getUpdatedAt();
        Stop late = StopListTest.saveStop(containerId, "Bakery", 1, 0); // its window ended at 10:00 on 1 Jan 1970
        // a new pickup (type 2, change indicator 1) at the stop
        new OrderRepository().saveOrder(new MediaItem().setCode("P-1").setRetries(Integer.valueOf(2)).setPosition(1)
                .setStops(late.getId().longValue()));

        new BlockingSingle<Void>(SessionWatcherNotifier.notifyStateZeroAsync()).value();
        try {
            assertEquals(1, JobManager.instance().getAllJobRequestsForTag("job_pud_cyclic_pickup_notification").size());
            Notification critical = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(2401);
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.notification_title_critical_stops),
                    String.valueOf(critical.extras.getCharSequence(Notification.EXTRA_TITLE)));
            assertEquals("1 critical stop", String.valueOf(critical.extras.getCharSequence(Notification.EXTRA_TEXT)));
        } finally {
            new BlockingSingle<Void>(SessionWatcherNotifier.notifyStateOneAsync()).value();
        }
    }
}
