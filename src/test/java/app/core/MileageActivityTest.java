package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import kam.android.ids.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The mileage screen's notices: confirming the notice that no start reading is stored closes the
 * tour end screen with RESULT_OK; confirming an error notice leaves the screen open.
 */
@RunWith(RobolectricTestRunner.class)
public class MileageActivityTest {

    private ActivityController<MileageActivity> controller;

    @After
    public void closeScreenAndUnregister() {
        // The resumed screen is registered on the EventBus until it is paused and destroyed.
        controller.pause().stop().destroy();
    }

    private MileageActivity start(String phase) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MileageActivity.class).putExtra("MILEAGE", phase);
        controller = Robolectric.buildActivity(MileageActivity.class, intent).setup();
        return controller.get();
    }

    private static Dialog latestNotice() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Each screen shows the no-connection notice while it is open without a network. */
    @Test
    public void withoutANetworkTheOpenScreenShowsTheNoConnectionNotice() {
        Bootstrap.init(RuntimeEnvironment.getApplication()); // as the application does at its start
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        MileageActivity activity = start("TOUR_START");

        TextView notice = (TextView) activity.findViewById(R.id.base_txtNotification);
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertEquals(activity.getString(R.string.connectivity_no_network), notice.getText().toString());
    }

    @Test
    public void confirmingTheMissingStartReadingNoticeClosesTheTourEndScreen() {
        MileageActivity activity = start("TOUR_END");
        // What the presenter's record observer calls at tour end when no start reading is stored.
        activity.onCancel();
        assertFalse(activity.isFinishing());

        latestNotice().findViewById(R.id.alert_content_btnPositive).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void confirmingAnErrorNoticeKeepsTheScreenOpen() {
        MileageActivity activity = start("TOUR_START");
        activity.showSaveError();

        latestNotice().findViewById(R.id.alert_content_btnPositive).performClick();

        assertFalse(activity.isFinishing());
    }
}
