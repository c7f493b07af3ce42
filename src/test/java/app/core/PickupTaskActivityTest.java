package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.Collections;

import kam.android.ids.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The begin hints (PickupTaskActivity, as the stop preview opens it when beginning a stop gives
 * hint tasks: TaskHintBuilder's hint task for the orders): the hint page comes up, and its command
 * ends the tasks with OK.
 */
@RunWith(RobolectricTestRunner.class)
public class PickupTaskActivityTest {

    @Test
    public void theHintComesUpAndItsCommandFinishesOk() throws InterruptedException {
        long stopId = TourRows.stop();
        MediaItem order = TourRows.order(stopId);
        HintTask hint = new HintTask("hint_task", StopDetailFragment2.class.getName());
        hint.getExtras().putLongArray("ids", new long[] {order.getRowId().longValue()});

        ActivityController<PickupTaskActivity> controller = Robolectric.buildActivity(PickupTaskActivity.class,
                PickupTaskActivity.createIntent(RuntimeEnvironment.getApplication(), Collections.singletonList(hint))).setup();
        PickupTaskActivity activity = controller.get();
        ViewGroup commandBar = (ViewGroup) activity.findViewById(R.id.base_cntCommandBar);
        for (int i = 0; i < 100 && commandBar.getChildCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof StopDetailFragment2);

        commandBar.getChildAt(0).performClick();
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        controller.pause().stop().destroy();
    }
}
