package app.core;

import static org.junit.Assert.assertEquals;

import com.evernote.android.job.JobManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The stop notifications that the session's opening starts (LifecycleDispatcher, NotificationPlugin):
 * with a new pickup in the tour the cyclic pickup reminder is scheduled.
 */
@RunWith(RobolectricTestRunner.class)
public class StopNotificationsTest {

    @Test
    public void theSessionsOpeningSchedulesThePickupReminder() {
        long containerId = new ContainerRepository().saveContainer(new DeviceInfo3().setCount(1)).getUpdatedAt();
        Stop late = StopListTest.saveStop(containerId, "Bakery", 1, 0); // its window ended at 10:00 on 1 Jan 1970
        // a new pickup (type 2, change indicator 1) at the stop
        new OrderRepository().saveOrder(new MediaItem().setCode("P-1").setRetries(Integer.valueOf(2)).setPosition(1)
                .setStops(late.getId().longValue()));

        new BlockingSingle<Void>(SessionWatcherNotifier.notifyStateZeroAsync()).c();
        try {
            assertEquals(1, JobManager.instance().getAllJobRequestsForTag("job_pud_cyclic_pickup_notification").size());
        } finally {
            new BlockingSingle<Void>(SessionWatcherNotifier.notifyStateOneAsync()).c();
        }
    }
}
