package app.core;

import static org.junit.Assert.assertEquals;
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
        PluginRegistry.INSTANCE.unregisterInstance(SessionFactory.class);
        ContextHolder2.Instance.clearService();
    }

    @Test
    public void theCommandWritesTheCountedLineBackAndFinishes() throws InterruptedException {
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

        controller = Robolectric.buildActivity(DeliveryLoadingEquipmentActivity.class).setup();
        DeliveryLoadingEquipmentActivity activity = controller.get();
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
