package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import kam.android.ids.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The delivery inspection of one loading equipment line (LoadingEquipmentInspectionActivity, which
 * the delivery closure's selection opens), on the store the selection hands over: a new line of
 * the order status, as the route repository adds it and selects it in the store it creates. The
 * pieces out of the truck can't be counted here; the command refuses more pieces into the truck
 * than out of it (without the order's swap terms) and finishes on a balanced line.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadingEquipmentInspectionActivityTest {

    private ActivityController<LoadingEquipmentInspectionActivity> controller;

    @After
    public void closeTheScreen() {
        controller.pause().stop().destroy();
        ContextHolder2.Instance.clearService();
    }

    @Test
    public void theCommandRefusesAnUnbalancedLineAndFinishesOnABalancedOne() throws InterruptedException {
        long lineId = EquipmentLines.handedOn();

        controller = Robolectric.buildActivity(LoadingEquipmentInspectionActivity.class).setup();
        LoadingEquipmentInspectionActivity activity = controller.get();
        EditText into = activity.findViewById(R.id.loading_equipment_process_txtIntoTheTruck);
        Settle.until(() -> "0".equals(into.getText().toString()));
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
}
