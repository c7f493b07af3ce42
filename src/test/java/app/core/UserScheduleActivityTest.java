package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import kam.android.ids.R;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The user schedule as the stop list's route action opens it (for a result): the stops of the
 * tour come up, back with a stop dragged below the next asks before the move is dropped, the move
 * saved is stored as the user's sequence, and the screen answers RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
public class UserScheduleActivityTest {

    @Test
    public void aMovedStopIsSavedAsTheUsersSequence() throws InterruptedException {
        long containerId = new ContainerRepository().saveContainer(new DeviceInfo3().setCount(1)).getUpdatedAt();
        Stop bakery = StopListTest.saveStop(containerId, "Bakery", 1, 0);
        Stop butcher = StopListTest.saveStop(containerId, "Butcher", 2, 0);
        communication(true);
        ActivityController<UserScheduleActivity> controller = Robolectric.buildActivity(UserScheduleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserScheduleActivity.class)).setup();
        UserScheduleActivity activity = controller.get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.user_schedule_lstStops);
        idleUntil(() -> list.getAdapter().getItemCount() == 2);

        // the drag of the first row below the second, as the touch helper hands it on
        ((RouteAdapter) list.getAdapter()).onItemMoved(0, 1);
        // back with the move unsaved asks whether to cancel the schedule; no stays
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog question = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.user_schedule_dialog_title_cancel_schedule),
                ((TextView) question.findViewById(R.id.alert_content_txtTitle)).getText().toString());
        question.findViewById(R.id.alert_content_btnNegative).performClick();
        assertFalse(activity.isFinishing());
        ((ViewGroup) activity.findViewById(R.id.base_cntCommandBar)).getChildAt(0).performClick();
        idleUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        DataStore2.AlarmRepository schedules = StoreHolder2.Instance.getStore().getAlarmRepository();
        assertEquals(Integer.valueOf(0), schedules.getIdHolder(butcher.getId()).getCount());
        assertEquals(Integer.valueOf(1), schedules.getIdHolder(bakery.getId()).getCount());
        communication(false);
        controller.pause().stop().destroy();
    }

    /**
     * The communication a logged-in driver runs, started or stopped as the login and logout
     * request it for a training session: the training channel, whose queue takes the telegrams
     * without a server.
     */
    static void communication(boolean on) throws InterruptedException {
        if (on) {
            TrainingCommunication.start();
        } else {
            TrainingCommunication.stop();
        }
    }

    static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
