package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The yard inventory damage (DamageAssignmentActivity2, started by the inventory editor with the
 * "inventory_id", on a branch whose feature set has the yard inventory): a kind and a position
 * are picked from the lists, the yard inventory's remark task takes the remark, and the command
 * returns the damage OK.
 */
@RunWith(RobolectricTestRunner.class)
public class DamageAssignmentActivity2Test {

    private ActivityController<DamageAssignmentActivity2> controller;

    @After
    public void closeTheScreen() {
        controller.pause().stop().destroy();
    }

    @Test
    public void aPickedKindAndPositionWithARemarkAreReturnedOk() throws InterruptedException {
        SessionManager.Instance.getSession().setCountry("8000");
        SessionManager.Instance.commit();
        // the branch's features are applied when the application starts
        RuntimeEnvironment.getApplication().onCreate();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DamageAssignmentActivity2.class)
                .putExtra("inventory_id", "INV-1");
        controller = Robolectric.buildActivity(DamageAssignmentActivity2.class, intent).setup();
        DamageAssignmentActivity2 activity = controller.get();
        DamageAssignmentActivityTest.pickTwiceAndRemark(activity);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        VehicleTypeInfo damage = (VehicleTypeInfo) shadowOf(activity).getResultIntent().getSerializableExtra("damage_info");
        assertEquals("INV-1", damage.getName());
        assertEquals(Integer.valueOf(101), damage.getCount());
        assertEquals(Integer.valueOf(203), damage.getSortOrder());
        assertEquals("dent", damage.getCode());
    }
}
