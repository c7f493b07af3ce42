package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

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
 * The delivery inspection of one loading equipment line (LoadingEquipmentInspectionActivity, which
 * the delivery closure's selection opens), on the store the selection hands over: a new line of
 * the order status, as the route repository adds it and selects it in the store it creates. The
 * pieces out of the truck can't be counted here; the command refuses more pieces into the truck
 * than out of it (without the order's swap terms) and finishes on a balanced line. Opened from the
 * delivery closure's list (LoadingEquipmentFragment3) on an order whose terms allow more pieces
 * back, the counted piece is written back and the list shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadingEquipmentInspectionActivityTest {

    private ActivityController<LoadingEquipmentInspectionActivity> controller;

    private ActivityController<ClosureActivity> closure;

    @After
    public void closeTheScreen() {
        controller.pause().stop().destroy();
        if (closure != null) {
            closure.pause().stop().destroy();
            StopDataHolder.INSTANCE.clear();
        }
        ContextHolder2.Instance.clearService();
    }

    /** Starts the screen (with the intent the closure's list hands on, or none) and waits for its count. */
    private LoadingEquipmentInspectionActivity start(Intent intent) throws InterruptedException {
        controller = Robolectric.buildActivity(LoadingEquipmentInspectionActivity.class, intent).setup();
        LoadingEquipmentInspectionActivity activity = controller.get();
        EditText into = activity.findViewById(R.id.loading_equipment_process_txtIntoTheTruck);
        Settle.until(() -> "0".equals(into.getText().toString()));
        return activity;
    }

    @Test
    public void openedFromTheDeliveryClosureTheCountedLineShowsInItsList() throws InterruptedException {
        // a delivery whose terms allow more pieces back and additional equipment
        EquipmentLines.OnStop rows = EquipmentLines.onStop(1, "1", "LM_PLUS", "LM_ADDITIONAL");
        closure = Robolectric.buildActivity(ClosureActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClosureActivity.class).putExtra("stopIds", new long[] {rows.stopId()}))
                .setup();
        Settle.until(() -> closure.get().getCurrentTask() instanceof LoadingEquipmentFragment3);
        LoadingEquipmentFragment3 task = (LoadingEquipmentFragment3) closure.get().getCurrentTask();
        Settle.until(() -> task.adapter != null && task.adapter.getCount() > 0);
        task.listView.performItemClick(null, 0, 0);
        Settle.until(() -> shadowOf(closure.get()).peekNextStartedActivity() != null);
        Intent next = shadowOf(closure.get()).getNextStartedActivity();
        LoadingEquipmentInspectionActivity activity = start(next);
        EditText into = activity.findViewById(R.id.loading_equipment_process_txtIntoTheTruck);
        activity.findViewById(R.id.loading_equipment_process_btnIntoTheTruckAdd).performClick();
        Settle.until(() -> "1".equals(into.getText().toString()));
        activity.onCommand(null);
        Settle.until(activity::isFinishing);

        shadowOf(closure.get()).receiveResult(next, shadowOf(activity).getResultCode(), null);
        Settle.until(() -> "0|1|-".equals(EquipmentLines.row(task, "EP")));
        assertEquals("0|1|-", EquipmentLines.row(task, "EP"));
    }

    @Test
    public void theCommandRefusesAnUnbalancedLineAndFinishesOnABalancedOne() throws InterruptedException {
        long lineId = EquipmentLines.handedOn();

        LoadingEquipmentInspectionActivity activity = start(null);
        EditText into = activity.findViewById(R.id.loading_equipment_process_txtIntoTheTruck);
        assertFalse(activity.findViewById(R.id.loading_equipment_process_btnOutOfTheTruckAdd).isEnabled());
        activity.findViewById(R.id.loading_equipment_process_btnIntoTheTruckAdd).performClick();
        Settle.until(() -> "1".equals(into.getText().toString()));
        activity.onCommand(null);
        // More pieces back than handed out needs the order's swap terms: the validation error shows
        // and the line stays as it was.
        Settle.until(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
        assertEquals(0, DaoManager.INSTANCE.getDaoSession().getLoadingEquipmentStatusDao().load(lineId).getIntoTheTruck());
        ShadowDialog.getLatestDialog().dismiss();

        activity.findViewById(R.id.loading_equipment_process_btnIntoTheTruckRemove).performClick();
        Settle.until(() -> "0".equals(into.getText().toString()));
        activity.onCommand(null);
        Settle.until(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void doneOnAnEmptyCountIntoTheTruckLeavesTheLineAsItWas() throws InterruptedException {
        long lineId = EquipmentLines.handedOn();

        LoadingEquipmentInspectionActivity activity = start(null);
        EditText into = activity.findViewById(R.id.loading_equipment_process_txtIntoTheTruck);
        into.setText("");
        into.onEditorAction(EditorInfo.IME_ACTION_DONE);

        assertFalse(activity.isFinishing());
        assertEquals(0, DaoManager.INSTANCE.getDaoSession().getLoadingEquipmentStatusDao().load(lineId).getIntoTheTruck());
    }
}
