package app.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ExpandableListView;

import kam.android.ids.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The pickup closure's loading equipment selection (PreselectedLoadingEquipmentActivity, started
 * by the closure task with the order status ids): on the stops being closed, it lists each pickup
 * order status with its loading equipment lines; picking a line hands a store holding that line on
 * to the detail screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PreselectedLoadingEquipmentActivityTest {

    private ActivityController<PreselectedLoadingEquipmentActivity> controller;

    @After
    public void closeTheScreen() {
        controller.pause().stop().destroy();
        ContextHolder2.Instance.clearService();
        StopDataHolder.INSTANCE.clear();
    }

    @Test
    public void pickingALineOpensTheDetailOnIt() throws InterruptedException {
        EquipmentLines.OnStop rows = EquipmentLines.onStop(2, null);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreselectedLoadingEquipmentActivity.class)
                .putExtra("orderStatusIds", new long[] {rows.orderStatusId()})
                .putExtra("preselectedOrderId", 0L);
        controller = Robolectric.buildActivity(PreselectedLoadingEquipmentActivity.class, intent).setup();
        PreselectedLoadingEquipmentActivity activity = controller.get();
        Settle.until(() -> activity.adapter.getGroupCount() > 0);
        ExpandableListView list = activity.findViewById(R.id.loading_equipment_summary_content_list);
        list.expandGroup(0);
        list.performItemClick(null, 1, 0);
        Settle.until(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);

        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoadingEquipmentDetailActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(1, next.requestCode);
        SyncCursor line = ContextHolder2.Instance.getService().listSlots().toBlocking().single();
        assertEquals(Long.valueOf(rows.lineId()), line.getLastSeen());
    }
}
