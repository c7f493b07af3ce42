package app.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The pickup count of one loading equipment line (LoadingEquipmentDetailActivity), opened the way
 * the stop's closure opens it: the closure of the stops being closed shows the pickup loading
 * equipment task (LoadingEquipmentActivity3), whose list holds the order status's lines; picking
 * one hands the store its presenter creates on to this screen. The buttons count the pieces out of
 * and into the truck; the command writes the line back and finishes, and back on the list both
 * lines show their pieces out of and into the truck and not changed.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadingEquipmentDetailActivityTest {

    private ActivityController<ClosureActivity> closure;
    private ActivityController<LoadingEquipmentDetailActivity> controller;

    @After
    public void closeTheScreens() {
        controller.pause().stop().destroy();
        closure.pause().stop().destroy();
        ContextHolder2.Instance.clearService();
        StopDataHolder.INSTANCE.clear();
    }

    @Test
    public void theCommandWritesTheCountedLineBackAndTheListShowsIt() throws InterruptedException {
        EquipmentLines.OnStop rows = EquipmentLines.onStop(2, "1"); // a pickup
        EquipmentLines.countedLine(rows.orderStatusId());

        closure = Robolectric.buildActivity(ClosureActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClosureActivity.class).putExtra("stopIds", new long[] {rows.stopId()}))
                .setup();
        Settle.until(() -> !closure.get().getSupportFragmentManager().getFragments().isEmpty());
        LoadingEquipmentActivity3 task = (LoadingEquipmentActivity3) closure.get().getSupportFragmentManager().getFragments().get(0);
        Settle.until(() -> task.adapter != null && task.adapter.getCount() > 1);
        task.listView.performItemClick(null, task.adapter.getItemAt(0).getLabel().equals("EP") ? 0 : 1, 0);
        Settle.until(() -> shadowOf(closure.get()).peekNextStartedActivity() != null);
        Intent next = shadowOf(closure.get()).getNextStartedActivity();
        assertEquals(LoadingEquipmentDetailActivity.class.getName(), next.getComponent().getClassName());

        controller = Robolectric.buildActivity(LoadingEquipmentDetailActivity.class, next).setup();
        EquipmentLines.countOneOutAndOneIn(controller.get(), rows.lineId());
        shadowOf(closure.get()).receiveResult(next, shadowOf(controller.get()).getResultCode(), null);
        Settle.until(() -> "1|1|-".equals(EquipmentLines.row(task, "EP")));
        assertEquals("1|1|-", EquipmentLines.row(task, "EP"));
        assertEquals("2|1|1", EquipmentLines.row(task, "FP"));
    }
}
