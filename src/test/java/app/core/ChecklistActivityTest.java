package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import kam.android.ids.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The vehicle check (ChecklistActivity, opened from the dashboard through the VehicleCheckFeature
 * that a branch with the vehicle check registers), on a device online against the stand-in server:
 * the vehicle selection offers the shipped vehicle types; with driver and registration entered, the
 * command opens the overview of the type's checklist tasks. A task tapped there opens the task
 * pages, each answered and passed on with the command, the task that allows a remark with its remark
 * field; after the last the signature screen counts the passed tasks, and a signature's command
 * closes the screen OK and sends the check, with the remark, to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ChecklistActivityTest {

    @Rule
    public final OnlineSession online = new OnlineSession("device-10");

    private ActivityController<ChecklistActivity> controller;

    @After
    public void closeTheScreen() {
        controller.pause().stop().destroy();
    }

    @Test
    public void theSelectedVehiclesChecklistIsAnsweredSignedAndSent() throws InterruptedException {
        SessionManager.Instance.getSession().setCountry("8330").setWebSite("ORG-1");
        SessionManager.Instance.commit();
        // the branch's features are applied when the application starts
        RuntimeEnvironment.getApplication().onCreate();
        Intent intent = PluginRegistry.INSTANCE.getPlugin(VehicleCheckFeature.class)
                .createIntent(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(ChecklistActivity.class, intent).setup();
        ChecklistActivity activity = controller.get();
        Settle.until(() -> activity.findViewById(R.id.vehiclecheck_select_vehicle_regnr) != null);

        ((EditText) activity.findViewById(R.id.vehiclecheck_select_vehicle_driverName)).setText("Driver");
        ((EditText) activity.findViewById(R.id.vehiclecheck_select_vehicle_regnr)).setText("B-AB 123");
        ((ViewGroup) activity.findViewById(R.id.base_cntCommandBar)).getChildAt(0).performClick();
        Settle.until(() -> activity.findViewById(R.id.vehiclecheck_overview_tasklist) != null);

        assertEquals("TRUCK (B-AB 123)", ((TextView) activity.findViewById(R.id.vehiclecheck_txtVehicleType)).getText().toString());
        assertEquals("0/2", ((TextView) activity.findViewById(R.id.vehiclecheck_txtOverviewProgressCount)).getText().toString());
        RecyclerView tasks = activity.findViewById(R.id.vehiclecheck_overview_tasklist);
        assertEquals(2, tasks.getAdapter().getItemCount());

        Settle.until(() -> tasks.getChildCount() == 2);
        tasks.getChildAt(0).performClick();
        ViewGroup pager = activity.findViewById(R.id.empty_container_cntFragment);
        for (String task : new String[] {"Lights", "Tyres"}) {
            Settle.until(() -> page(pager, task) != null);
            page(pager, task).findViewById(R.id.checklist_bool_cbOk).performClick();
            // the lights task allows a remark (remarkAllowed), the tyres task not
            EditText remark = page(pager, task).findViewById(R.id.vehiclecheck_inspection_edtRemark);
            assertEquals(task.equals("Lights"), remark.getVisibility() == View.VISIBLE);
            remark.setText(task.equals("Lights") ? "left lamp dim" : "");
            command(activity);
        }
        Settle.until(() -> activity.findViewById(R.id.signature_on_display_pnlInput) != null);
        View status = activity.findViewById(R.id.vehiclecheck_status_passed);
        assertEquals("2 " + activity.getResources().getQuantityString(R.plurals.vehiclecheck_signature_tasks_passed, 2),
                ((TextView) status.findViewById(R.id.vehiclecheck_signature_txtStatus)).getText().toString());

        View pad = activity.findViewById(R.id.signature_on_display_pnlInput);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 150, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 280, 60, 0));
        command(activity);
        Settle.until(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String check = online.received("VEHICLECHECK").body;
        assertTrue(check, check.contains("TASK|lights|4|left lamp dim"));
    }

    /** The task page (of the pager's pages) whose short instruction is the task's name. */
    private static View page(ViewGroup screen, String task) {
        ViewGroup pager = screen.findViewById(R.id.vehiclecheck_inspection_pager);
        for (int i = 0; pager != null && i < pager.getChildCount(); i++) {
            TextView name = pager.getChildAt(i).findViewById(R.id.vehiclecheck_inspection_txtShortInstruction);
            if (name != null && task.contentEquals(name.getText())) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    /** The command bar's button, past its click throttle. */
    private static void command(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((ViewGroup) activity.findViewById(R.id.base_cntCommandBar)).getChildAt(0).performClick();
    }
}
