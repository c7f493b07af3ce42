package app.core;

import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import kam.android.ids.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The delivery count of one loading equipment line (DeliveryLoadingEquipmentActivity), on the
 * store the closure's presenter hands over: a new line of the order status, as the route
 * repository adds it and selects it in the store it creates. The buttons count the pieces out of
 * and into the truck; the command writes the line back and finishes.
 */
@RunWith(RobolectricTestRunner.class)
public class DeliveryLoadingEquipmentActivityTest {

    private ActivityController<DeliveryLoadingEquipmentActivity> controller;

    @After
    public void closeTheScreen() {
        controller.pause().stop().destroy();
        ContextHolder2.Instance.clearService();
    }

    @Test
    public void theCommandWritesTheCountedLineBackAndFinishes() throws InterruptedException {
        long lineId = EquipmentLines.handedOn();

        controller = Robolectric.buildActivity(DeliveryLoadingEquipmentActivity.class).setup();
        EquipmentLines.countOneOutAndOneIn(controller.get(), lineId);
    }

    @Test
    public void doneOnAnEmptyCountKeepsTheScreenCounting() throws InterruptedException {
        EquipmentLines.handedOn();
        controller = Robolectric.buildActivity(DeliveryLoadingEquipmentActivity.class).setup();
        EditText out = controller.get().findViewById(R.id.loading_equipment_process_txtOutOfTheTruck);
        Settle.until(() -> "0".equals(out.getText().toString()));
        out.setText("");
        out.onEditorAction(EditorInfo.IME_ACTION_DONE);
        controller.get().findViewById(R.id.loading_equipment_process_btnOutOfTheTruckAdd).performClick();
        Settle.until(() -> "1".equals(out.getText().toString()));
        assertEquals("1", out.getText().toString());
    }
}
