package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import java.util.Collections;

import kam.android.ids.R;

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
 * equipment task (LoadingEquipmentActivity3), whose list holds the order status's line; picking it
 * hands the store its presenter creates on to this screen. The buttons count the pieces out of and
 * into the truck; the command writes the line back and finishes.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadingEquipmentDetailActivityTest {

    private ActivityController<ClosureActivity> closure;
    private ActivityController<LoadingEquipmentDetailActivity> controller;

    @After
    public void closeTheScreens() {
        controller.pause().stop().destroy();
        closure.pause().stop().destroy();
        PluginRegistry.INSTANCE.unregisterInstance(SessionFactory.class);
        ContextHolder2.Instance.clearService();
        StopDataHolder.INSTANCE.clear();
    }

    @Test
    public void theCommandWritesTheCountedLineBackAndFinishes() throws InterruptedException {
        PluginRegistry.INSTANCE.registerInstance(SessionFactory.class, new NetworkStatusControllerFactory());
        SchemaSession session = DaoManager.INSTANCE.getDaoSession();
        ScheduledTask stop = new ScheduledTask();
        stop.setStatus(1);
        long stopId = session.getStopDao().insert(stop);
        Ticket order = new Ticket();
        order.setStartMillis(stopId);
        order.setPriority(1);
        Profile orderStatus = new Profile();
        orderStatus.setTicketId(session.getOrderDao().insert(order));
        orderStatus.setSeatCount(2); // a pickup
        orderStatus.setCompletedFlag("1");
        long orderStatusId = session.getOrderStatusDao().insert(orderStatus);
        long lineId = new DefaultRouteRepository(StoreHolder2.Instance.getStore(), ConfigHolder2.Instance.getApi())
                .addStatus(orderStatusId, "EP");
        StopDataHolder.INSTANCE.loadStops(Collections.singletonList(stopId));

        closure = Robolectric.buildActivity(ClosureActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClosureActivity.class).putExtra("stopIds", new long[] {stopId}))
                .setup();
        Settle.until(() -> !closure.get().getSupportFragmentManager().getFragments().isEmpty());
        LoadingEquipmentActivity3 task = (LoadingEquipmentActivity3) closure.get().getSupportFragmentManager().getFragments().get(0);
        Settle.until(() -> task.adapter != null && task.adapter.getCount() > 0);
        task.listView.performItemClick(null, 0, 0);
        Settle.until(() -> shadowOf(closure.get()).peekNextStartedActivity() != null);
        Intent next = shadowOf(closure.get()).getNextStartedActivity();
        assertEquals(LoadingEquipmentDetailActivity.class.getName(), next.getComponent().getClassName());

        controller = Robolectric.buildActivity(LoadingEquipmentDetailActivity.class, next).setup();
        LoadingEquipmentDetailActivity activity = controller.get();
        EditText out = activity.findViewById(R.id.loading_equipment_process_txtOutOfTheTruck);
        EditText into = activity.findViewById(R.id.loading_equipment_process_txtIntoTheTruck);
        Settle.until(() -> "0".equals(into.getText().toString()));
        activity.findViewById(R.id.loading_equipment_process_btnOutOfTheTruckAdd).performClick();
        Settle.until(() -> "1".equals(out.getText().toString()));
        activity.findViewById(R.id.loading_equipment_process_btnIntoTheTruckAdd).performClick();
        Settle.until(() -> "1".equals(into.getText().toString()));
        activity.onCommand(null);
        Settle.until(activity::isFinishing);

        Settings2 line = session.getLoadingEquipmentStatusDao().load(lineId);
        assertEquals(1, line.getOutOfTheTruck());
        assertEquals(1, line.getIntoTheTruck());
        assertTrue(activity.isFinishing());
    }
}
