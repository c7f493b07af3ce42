package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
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
 * The additional loading equipment picker (LoadingEquipmentActivity2, started by the loading
 * screens with the "orderStatusId"): for an order that allows additional equipment it offers the
 * catalogue's types the order status has no line of yet, and returns the picked type with the
 * order status id.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadingEquipmentActivity2Test {

    private ActivityController<LoadingEquipmentActivity2> controller;

    @After
    public void closeTheScreen() {
        controller.pause().stop().destroy();
    }

    @Test
    public void offersTheTypesWithoutALineAndReturnsThePickedOne() throws InterruptedException {
        SchemaSession session = DaoManager.INSTANCE.getDaoSession();
        long orderId = session.getOrderDao().insert(new Order());
        ReportEntry additional = new ReportEntry();
        additional.setValue("LM_ADDITIONAL"); // the key, as the import stores it
        additional.setTimestamp(orderId);
        session.getAttributeDao().insert(additional);
        OrderStatus orderStatus = new OrderStatus();
        orderStatus.setTicketId(orderId);
        orderStatus.setSeatCount(1);
        long orderStatusId = session.getOrderStatusDao().insert(orderStatus);
        new DefaultRouteRepository(StoreHolder2.Instance.getStore(), ConfigHolder2.Instance.getApi())
                .addStatus(orderStatusId, "FP");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoadingEquipmentActivity2.class)
                .putExtra("orderStatusId", orderStatusId);
        controller = Robolectric.buildActivity(LoadingEquipmentActivity2.class, intent).setup();
        LoadingEquipmentActivity2 activity = controller.get();
        ListView list = activity.findViewById(R.id.loading_equipment_add_lstLoadingEquipment);
        for (int i = 0; i < 50 && list.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, list.getAdapter().getCount());
        String picked = ((EquipmentItem) list.getAdapter().getItem(0)).getName();
        list.performItemClick(null, 0, 0);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(picked, result.getStringExtra("selectedLoadingEquipment"));
        assertEquals(orderStatusId, result.getLongExtra("orderStatusId", 0));
    }
}
