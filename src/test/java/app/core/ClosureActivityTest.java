package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The closure of a stop (ClosureActivity, "stopIds"): its pre-closure and final tasks come from
 * the task source of the application's hint component, for the stop ids of the intent.
 */
@RunWith(RobolectricTestRunner.class)
public class ClosureActivityTest {

    private static ClosureActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClosureActivity.class)
                .putExtra("stopIds", new long[] {7L, 9L});
        ClosureActivity activity = Robolectric.buildActivity(ClosureActivity.class, intent)
                .create().start().postCreate(null).get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aStopWithoutClosureTasksIsClosedAtOnce() {
        ClosureActivity activity = start();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
