package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import kam.android.ids.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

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
        PluginRegistry.INSTANCE.unregisterInstance(SessionFactory.class);
        ContextHolder2.Instance.clearService();
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theCommandRefusesAnUnbalancedLineAndFinishesOnABalancedOne() throws InterruptedException {
        PluginRegistry.INSTANCE.registerInstance(SessionFactory.class, new NetworkStatusControllerFactory());
        SchemaSession session = DaoManager.INSTANCE.getDaoSession();
        Ticket order = new Ticket();
        order.setTitle("O-1");
        Profile orderStatus = new Profile();
        orderStatus.setTicketId(session.getOrderDao().insert(order));
        long orderStatusId = session.getOrderStatusDao().insert(orderStatus);
        DefaultRouteRepository routes = new DefaultRouteRepository(StoreHolder2.Instance.getStore(), ConfigHolder2.Instance.getApi());
        long lineId = routes.addStatus(orderStatusId, "EP");
        DataStore store = routes.createDataStore();
        store.deleteRecord(lineId);
        ContextHolder2.Instance.setService(store);

        controller = Robolectric.buildActivity(LoadingEquipmentInspectionActivity.class).setup();
        LoadingEquipmentInspectionActivity activity = controller.get();
        idle();
        assertFalse(activity.findViewById(R.id.loading_equipment_process_btnOutOfTheTruckAdd).isEnabled());
        activity.findViewById(R.id.loading_equipment_process_btnIntoTheTruckAdd).performClick();
        idle();
        activity.onCommand(null);
        idle();
        // More pieces back than handed out needs the order's swap terms: the line stays as it was.
        assertFalse(activity.isFinishing());
        assertEquals(0, session.getLoadingEquipmentStatusDao().load(lineId).getIntoTheTruck());

        activity.findViewById(R.id.loading_equipment_process_btnIntoTheTruckRemove).performClick();
        idle();
        activity.onCommand(null);
        idle();
        assertTrue(activity.isFinishing());
    }
}
