package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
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
    }

    @Test
    public void aPickedPositionAndKindWithARemarkAreReturnedOk() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DamageAssignmentActivity.class)
                .putExtra("swapbody_id", "SB-1");
        controller = Robolectric.buildActivity(DamageAssignmentActivity.class, intent).setup();
        DamageAssignmentActivity activity = controller.get();
        pickTwiceAndRemark(activity);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        DamageInfo damage = (DamageInfo) shadowOf(activity).getResultIntent().getSerializableExtra("damage_info");
        assertEquals(Integer.valueOf(202), damage.getIndex());
        assertEquals(Integer.valueOf(102), damage.getTypeCode());
    }

    /**
     * Picks the second entry of the first list and the third of the list that follows, types the
     * remark "dent" once the remark step offers its command, and gives the command; waits until the
     * screen finishes (both damage screens).
     */
    static <A extends Activity & CommandBar.CommandListener> void pickTwiceAndRemark(A activity) throws InterruptedException {
        ListView options = activity.findViewById(R.id.damage_assignment_lstOptions);
        Settle.until(() -> options.getAdapter().getCount() > 0);
        Object firstList = options.getAdapter().getItem(0);
        options.performItemClick(null, 1, 0);
        Settle.until(() -> !firstList.equals(options.getAdapter().getItem(0)));
        options.performItemClick(null, 2, 0);
        Settle.until(() -> activity.findViewById(R.id.remark_edtRemark) != null);
        // the remark step offers its command once its stored remark has come into the field
        ViewGroup commandBar = activity.findViewById(R.id.base_cntCommandBar);
        Settle.until(() -> commandBar.getChildCount() > 0 && commandBar.getChildAt(0).isEnabled());
        ((EditText) activity.findViewById(R.id.remark_edtRemark)).setText("dent");
        activity.onCommand(null);
        Settle.until(activity::isFinishing);
    }
}
