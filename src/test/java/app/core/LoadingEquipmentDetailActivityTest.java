package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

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

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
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
        orderStatus.setFirstName("1");
        long orderStatusId = session.getOrderStatusDao().insert(orderStatus);
        long lineId = new DefaultRouteRepository(StoreHolder2.Instance.getStore(), ConfigHolder2.Instance.getApi())
                .addStatus(orderStatusId, "EP");
        StopDataHolder.INSTANCE.loadStops(Collections.singletonList(stopId));

        closure = Robolectric.buildActivity(ClosureActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClosureActivity.class).putExtra("stopIds", new long[] {stopId}))
                .setup();
        idle();
        LoadingEquipmentActivity3 task = (LoadingEquipmentActivity3) closure.get().getSupportFragmentManager().getFragments().get(0);
        task.listView.performItemClick(null, 0, 0);
        idle();
        Intent next = shadowOf(closure.get()).getNextStartedActivity();
        assertEquals(LoadingEquipmentDetailActivity.class.getName(), next.getComponent().getClassName());

        controller = Robolectric.buildActivity(LoadingEquipmentDetailActivity.class, next).setup();
        LoadingEquipmentDetailActivity activity = controller.get();
        idle();
        activity.findViewById(R.id.loading_equipment_process_btnOutOfTheTruckAdd).performClick();
        idle();
        activity.findViewById(R.id.loading_equipment_process_btnIntoTheTruckAdd).performClick();
        idle();
        activity.onCommand(null);
        idle();

        Settings2 line = session.getLoadingEquipmentStatusDao().load(lineId);
        assertEquals(1, line.getOutOfTheTruck());
        assertEquals(1, line.getIntoTheTruck());
        assertTrue(activity.isFinishing());
    }
}
