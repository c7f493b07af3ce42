package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import kam.android.ids.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The swap body damage (DamageAssignmentActivity, started by the swap body screens with the
 * "swapbody_id"): a position and a kind are picked from the lists, the swap body module's remark
 * task takes the remark, and the command returns the damage OK.
 */
@RunWith(RobolectricTestRunner.class)
public class DamageAssignmentActivityTest {

    private ActivityController<DamageAssignmentActivity> controller;

    @After
    public void closeTheScreen() {
        controller.pause().stop().destroy();
        PluginRegistry.INSTANCE.unregisterInstance(SessionFactory.class);
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aPickedPositionAndKindWithARemarkAreReturnedOk() throws InterruptedException {
        PluginRegistry.INSTANCE.registerInstance(SessionFactory.class, new NetworkStatusControllerFactory());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DamageAssignmentActivity.class)
                .putExtra("swapbody_id", "SB-1");
        controller = Robolectric.buildActivity(DamageAssignmentActivity.class, intent).setup();
        DamageAssignmentActivity activity = controller.get();
        idle();
        ListView options = activity.findViewById(R.id.damage_assignment_lstOptions);
        options.performItemClick(null, 1, 0);
        idle();
        options.performItemClick(null, 2, 0);
        idle();
        ((EditText) activity.findViewById(R.id.remark_edtRemark)).setText("dent");
        activity.onCommand(null);
        idle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        DamageInfo damage = (DamageInfo) shadowOf(activity).getResultIntent().getSerializableExtra("damage_info");
        assertEquals(Integer.valueOf(202), damage.getIndex());
        assertEquals(Integer.valueOf(102), damage.getTypeCode());
    }
}
