package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import de.greenrobot.event.EventBus;
import kam.android.ids.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import server.CadisServer;
import server.ServerState;

/**
 * The tour summary as IntentFactory3's detail intent opens it (no extras): the application's tour
 * plugin lists the mileage at the tour's start and end as mandatory tasks; each opens the mileage
 * screen for its phase, a reading saved there marks the task done, and the tour end's readings
 * reach the replacement server as a MILEAGE telegram. With no task open, the summary's finish
 * command closes it with RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
public class TourSummaryActivityTest {

    @Rule
    public final Screens screens = new Screens();

    @Test
    public void theMileageTasksAreReadOnTheMileageScreenAndReachTheServer() throws Exception {
        CadisServer server = new CadisServer(0, Paths.get("stubs/server/server-data.txt"));
        server.start(60000, false); // the app's pings run on the paused clock
        connect(server.getListeningPort());
        try {
            ActivityController<TourSummaryActivity> summary = Robolectric.buildActivity(TourSummaryActivity.class,
                    new IntentFactory3().createDetailIntent(RuntimeEnvironment.getApplication())).setup();
            Screens.idle();
            assertEquals("Mandatory actions open: Mileage tourstart title, Mileage tourend title", info(summary));

            read(summary, 0, "TOUR_START", R.id.mileage_layout_edtTourStartMileage, "48213");
            assertEquals("Mandatory action open: Mileage tourend title", info(summary));
            read(summary, 2, "TOUR_END", R.id.mileage_layout_edtTourEndMileage, "48377");
            String[] fields = telegram(server, "MILEAGE").body.split("\\|");
            assertEquals("48213", fields[1]);
            assertEquals("48377", fields[3]);

            Screens.command(summary.get());
            assertTrue(summary.get().isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(summary.get()).getResultCode());
            summary.pause().stop().destroy();
        } finally {
            EventBus.getDefault().postSticky(new StateHolder().withState(new ConnectData().setConnectionRequired(false)));
            waitFor(() -> !CommunicationManager.INSTANCE.isInitialized());
            server.stop();
        }
    }

    private static String info(ActivityController<TourSummaryActivity> summary) {
        return ((TextView) summary.get().findViewById(R.id.tour_summary_task_txtInfo)).getText().toString();
    }

    /** Opens the task in that row of the mandatory group and saves the reading on the screen it opens. */
    private void read(ActivityController<TourSummaryActivity> summary, int row, String phase, int field, String reading)
            throws InterruptedException {
        ((LinearLayout) summary.get().findViewById(R.id.tour_task_summary_cntTasksMandatory)).getChildAt(row).performClick();
        ShadowActivity.IntentForResult task = shadowOf(summary.get()).getNextStartedActivityForResult();
        assertEquals(MileageActivity.class.getName(), task.intent.getComponent().getClassName());
        assertEquals(phase, task.intent.getStringExtra("MILEAGE"));
        summary.pause();
        MileageActivity mileage = screens.open(MileageActivity.class, task.intent);
        ((EditText) mileage.findViewById(field)).setText(reading);
        Screens.command(mileage);
        waitFor(mileage::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(mileage).getResultCode());
        shadowOf(summary.get()).receiveResult(task.intent, Activity.RESULT_OK, null);
        summary.resume();
        Screens.idle();
    }

    /**
     * The push channel of a paired device, as the connectivity service opens it for a logged-in
     * driver: pairing stores nothing of the answer here (ClassResolver), so the registration's
     * result stands as prior state.
     */
    private static void connect(int port) throws InterruptedException {
        String root = "http://127.0.0.1:" + port;
        SessionManager.Instance.getSession().setPhone(root).setEmail(root).setAddress(root)
                .setExternalId("device-5").setCountry("4711").setWebSite("V1");
        SessionManager.Instance.commit();
        try {
            new PairingClient().pairSync(new PairingRequest().setPairingToken("PAIR-4711").setDeviceName("device-5")
                    .setUrlProvider(ConfigRequestBuilder.buildConfigRequest()));
        } catch (Throwable hiddenAnswer) {
            // paired; the answer's class is not resolved
        }
        EventBus.getDefault().postSticky(new StateHolder().withState(new ConnectData().setConnectionRequired(true)
                .setDeviceInfo(ConfigRequestBuilder.buildConfigRequest()).setAccessToken("device-5")));
        waitFor(CommunicationManager.INSTANCE::isConnected);
    }

    private static ServerState.Telegram telegram(CadisServer server, String type) throws InterruptedException {
        waitFor(() -> server.state().telegrams().stream().anyMatch(t -> t.type().equals(type)));
        return server.state().telegrams().stream().filter(t -> t.type().equals(type)).findFirst().get();
    }

    /** Up to twenty seconds, the main looper idled meanwhile. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
