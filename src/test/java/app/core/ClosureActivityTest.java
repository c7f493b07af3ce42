package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The closure of a stop (ClosureActivity, "stopIds"): its pre-closure and final tasks come from
 * the task source of the installed hint component, for the stop ids of the intent.
 */
@RunWith(RobolectricTestRunner.class)
public class ClosureActivityTest {

    /** Task source of the test: no tasks for either step; it records the ids it is asked for. */
    private static final class Tasks implements OrderHintSource {
        final List<List<Long>> asked = new ArrayList<>();

        @Override
        public List<HintTask> getHintsForOrderIds(List<Long> ids) {
            asked.add(ids);
            return new ArrayList<>();
        }

        @Override
        public List<HintTask> getHintsForPackageIds(List<Long> ids) {
            asked.add(ids);
            return new ArrayList<>();
        }

        @Override
        public boolean isOrderHintable(Reservation value) {
            return false;
        }
    }

    private static void install(final OrderHintSource tasks) {
        ComponentHolder.INSTANCE.setComponent(new HintComponent() {
            @Override public OrderHintSource getTaskSource() { return tasks; }
            @Override public HintSource getHintSource() { return null; }
            @Override public TaskHintProvider getHintProvider() { return null; }
            @Override public HintFactory getItemSource() { return null; }
        });
    }

    private static ClosureActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClosureActivity.class)
                .putExtra("stopIds", new long[] {7L, 9L});
        ClosureActivity activity = Robolectric.buildActivity(ClosureActivity.class, intent)
                .create().start().postCreate(null).get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @After
    public void uninstall() {
        ComponentHolder.INSTANCE.setComponent(null);
    }

    @Test
    public void aStopWithoutClosureTasksIsClosedAtOnce() {
        Tasks tasks = new Tasks();
        install(tasks);

        ClosureActivity activity = start();

        assertEquals(Arrays.asList(Arrays.asList(7L, 9L), Arrays.asList(7L, 9L)), tasks.asked);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
