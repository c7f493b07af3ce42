package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kam.android.ids.R;

import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.CadisServer;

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

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    @Rule
    public Screens screens = new Screens();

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

    /**
     * A downloaded tour whose first two orders ask for a driver AVIS (ATTR|FAHRERAVIS), the screen
     * opened from the AVIS notification that the poller shows once the session starts: the SMS AVIS
     * of the first stop and the phone AVIS with a text of the second each reach the server for that
     * stop's order, and the phone AVIS heads with its stop.
     */
    @Test
    public void theAvisOfADownloadedTourReachTheServer() throws Exception {
        List<String> data = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get("stubs/server/server-data.txt"))) {
            data.add(line);
            if (line.matches("ZAUF\\|10000[12]\\|.*")) {
                data.add("ATTR|FAHRERAVIS|1");
            }
        }
        CadisServer server = PushServerTest.serverWith(folder, data);
        PushServerTest.connectApp(server.getListeningPort(), "device-avis");
        try {
            PushServerTest.downloadTour(3);
            // the session's open tasks are done (TaskRunnerActivity): the AVIS poller starts and polls
            SessionWatcherNotifier.notifyStateZeroAsync().subscribe(Actions.empty(), Actions.errorNotImplemented());
            NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            Settle.until(() -> shadowOf(notifications).getNotification(R.id.driver_avis_notification_id) != null);
            Intent intent = shadowOf(shadowOf(notifications).getNotification(R.id.driver_avis_notification_id).contentIntent).getSavedIntent();
            controller = Robolectric.buildActivity(DriverAvisActivity.class, intent).setup();
            ListView list = (ListView) controller.get().findViewById(R.id.driver_avis_lstContent);
            Settle.until(() -> list.getChildCount() == 3);

            choose(list, "Baeckerei Huber", R.id.action_sms_avis);
            assertNotNull(avis(server, "100001"));

            choose(list, "Metzgerei Maier", R.id.action_phone_avis);
            Activity phone = screens.open(PhoneAvisActivity.class, shadowOf(controller.get()).getNextStartedActivity());
            assertEquals("Metzgerei Maier", ((TextView) phone.findViewById(R.id.phone_avis_header_txtInfo2)).getText().toString());
            ((EditText) phone.findViewById(R.id.phone_avis_contact)).setText("0171 555");
            Screens.command(phone);
            assertTrue(avis(server, "100002").contains("|0171 555\n/AVIS"));
        } finally {
            // the logout stops the poller
            Screens.endSession();
            PushServerTest.disconnectApp();
            server.stop();
        }
    }

    /** Picks the action from the context menu of the stop's row. */
    private static void choose(ListView list, String stop, int action) throws InterruptedException {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (stop.equals(((RouteStop) list.getAdapter().getItem(i)).getAddress().getLabel())) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the click throttle
                list.getChildAt(i).findViewById(R.id.route_preview_content_listitem_btnContextMenu).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        ListView entries = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.context_menu_lstEntries);
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            if (((ChoiceItem) entries.getAdapter().getItem(i)).getValue() == action) {
                entries.performItemClick(null, i, 0);
            }
        }
        Screens.idle();
    }

    /** The body of the AVIS telegram for the order that the server received (waits ten seconds at most), or null. */
    private static String avis(CadisServer server, String order) throws InterruptedException {
        PushServerTest.waitFor(() -> server.state().telegrams().stream().anyMatch(t -> t.body.startsWith("AVIS|" + order + "|")));
        return server.state().telegrams().stream().map(t -> t.body).filter(b -> b.startsWith("AVIS|" + order + "|")).findFirst().orElse(null);
    }
}
