package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A stop's closure steps through its final tasks on the tasks' ShowTaskStatus events (forward on
 * true, back on false, whatever setter named the flag); a VisibilityChange only shows or hides
 * the host and leaves the closure on its task.
 */
@RunWith(RobolectricTestRunner.class)
public class ClosureTaskEventsTest {

    /** A closure task screen of the test; its label (the fragment tag) comes from its arguments. */
    public static class StepFragment extends Fragment implements ScanCallbacks {
        @Override public String getLabel() { return getArguments().getString("label"); }
        @Override public void reload() { }
        @Override public void dismiss() { }
    }

    private static HintTask step(String label) {
        Bundle extras = new Bundle();
        extras.putString("label", label);
        return new HintTask(label, StepFragment.class.getName()).setExtras(extras);
    }

    /** No pre-closure tasks; two final tasks. */
    private static void install() {
        final OrderHintSource tasks = new OrderHintSource() {
            @Override public List<HintTask> getHintsForOrderIds(List<Long> ids) { return new ArrayList<>(); }
            @Override public List<HintTask> getHintsForPackageIds(List<Long> ids) {
                return new ArrayList<>(Arrays.asList(step("first"), step("second")));
            }
            @Override public boolean isOrderHintable(Reservation value) { return false; }
        };
        ComponentHolder.INSTANCE.setComponent(new HintComponent() {
            @Override public OrderHintSource getTaskSource() { return tasks; }
            @Override public HintSource getHintSource() { return null; }
            @Override public TaskHintProvider getHintProvider() { return null; }
            @Override public HintFactory getItemSource() { return null; }
        });
    }

    private static void post(Object event) {
        EventBus.getDefault().post(event);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ActivityController<ClosureActivity> controller;

    @After
    public void closeAndUninstall() {
        // The resumed screen and its presenter are registered on the EventBus until paused.
        controller.pause().stop().destroy();
        ComponentHolder.INSTANCE.setComponent(null);
    }

    @Test
    public void tasksStepOnTheirStatusAndStayOnAVisibilityChange() {
        install();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClosureActivity.class)
                .putExtra("stopIds", new long[] {7L});
        controller = Robolectric.buildActivity(ClosureActivity.class, intent)
                .create().start().postCreate(null).resume().visible();
        ClosureActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("first", activity.getCurrentTask().getLabel());

        post(new ShowTaskStatus().setShown(true));
        assertEquals("second", activity.getCurrentTask().getLabel());

        post(new VisibilityChange(false));
        assertEquals("second", activity.getCurrentTask().getLabel());
        assertFalse(activity.isFinishing());

        // The rating task's skip (its back click) posts setVisible(false): one task back.
        post(new ShowTaskStatus().setVisible(false));
        assertEquals("first", activity.getCurrentTask().getLabel());
        assertFalse(activity.isFinishing());
    }
}
