package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;


import kam.android.ids.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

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

    @Rule
    public final OnlineSession online = new OnlineSession("device-5");

    /**
     * The clock of a fresh install, without a server time: one that an earlier test saved (CadisTimeTest,
     * RebootReceiverTest: 3 h ahead) stays in the preferences of the first application, which Settings3
     * keeps, and the application's clock reads it again; the mileage screen would then default to a time
     * after the device's now and refuse the reading as an invalid date.
     */
    @Before
    public void clockWithoutAServerTime() {
        OffsetTimeImplementation.TimePrefs.clearOffset();
        Settings3.remove2("pref_server_time_last_instant");
        CadisTime.INSTANCE.setImplementation(new OffsetTimeImplementation());
    }

    @Test
    public void theMileageTasksAreReadOnTheMileageScreenAndReachTheServer() throws Exception {
        ActivityController<TourSummaryActivity> summary = Robolectric.buildActivity(TourSummaryActivity.class,
                new IntentFactory3().createDetailIntent(RuntimeEnvironment.getApplication())).setup();
        Screens.idle();
        assertEquals("Mandatory actions open: Mileage tourstart title, Mileage tourend title", info(summary));

        read(summary, 0, "TOUR_START", R.id.mileage_layout_edtTourStartMileage, "48213");
        assertEquals("Mandatory action open: Mileage tourend title", info(summary));
        read(summary, 2, "TOUR_END", R.id.mileage_layout_edtTourEndMileage, "48377");
        String[] fields = online.received("MILEAGE").body.split("\\|");
        assertEquals("48213", fields[1]);
        assertEquals("48377", fields[3]);

        Screens.command(summary.get());
        assertTrue(summary.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(summary.get()).getResultCode());
        summary.pause().stop().destroy();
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
        PushServerTest.waitFor(mileage::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(mileage).getResultCode());
        shadowOf(summary.get()).receiveResult(task.intent, Activity.RESULT_OK, null);
        summary.resume();
        Screens.idle();
    }
}
