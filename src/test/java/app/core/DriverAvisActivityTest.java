package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import kam.android.ids.R;

import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The driver AVIS screen (DriverAvisActivity, as the AVIS notification opens it): the tour's
 * stops are listed; postponing schedules the next AVIS poll after the entered minutes and closes
 * the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverAvisActivityTest {

    /** What the AVIS poller receives. */
    public static class Poller {
        final List<AvisEvent> events = new ArrayList<>();

        public void onEvent(AvisEvent event) {
            events.add(event);
        }
    }

    private final Poller poller = new Poller();
    private ActivityController<DriverAvisActivity> controller;

    @Before
    public void registerThePoller() {
        EventBus.getDefault().register(poller);
    }

    @After
    public void closeTheScreen() {
        controller.pause().stop().destroy();
        EventBus.getDefault().unregister(poller);
    }

    @Test
    public void theStopsAreListedAndPostponingSchedulesTheNextPoll() throws InterruptedException {
        long containerId = new ContainerRepository().saveContainer(new DeviceInfo3().setCount(1)).getUpdatedAt();
        new StopRepository().saveStop(new Stop().setCode("S-1").setTitle("Bakery").setDescription("Main St 5")
                .setCoverUrl("Town").setLabel("Anna").setCount(1).setPriority(1).setRetryCount(1).setContainerId(containerId)
                .setStartTime(new LocalDateTimeValue(8 * 3600000L, DateTimeZone.UTC))
                .setEndTime(new LocalDateTimeValue(10 * 3600000L, DateTimeZone.UTC)));
        controller = Robolectric.buildActivity(DriverAvisActivity.class).create().start().postCreate(null).resume().visible();
        Activity activity = controller.get();
        ListView list = (ListView) activity.findViewById(R.id.driver_avis_lstContent);
        for (int i = 0; i < 100 && list.getAdapter().getCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Bakery", ((RouteStop) list.getAdapter().getItem(0)).getAddress().getLabel());

        ((EditText) activity.findViewById(R.id.driver_avis_edtScheduleMinutes)).setText("15");
        poller.events.clear();
        activity.findViewById(R.id.driver_avis_btnPostponeNotification).performClick();

        assertEquals(1, poller.events.size());
        assertEquals(0, poller.events.get(0).getType());
        assertEquals(Long.valueOf(15 * 60000L), poller.events.get(0).getValue());
        assertTrue(activity.isFinishing());
    }
}
