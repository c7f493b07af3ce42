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
 * The scanned order selection: the orders whose row ids the scan found are loaded from the store
 * and listed under their shipment number; tapping one returns its cadis id with the barcode.
 */
@RunWith(RobolectricTestRunner.class)
public class ScannedOrderSelectionActivityTest {

    private ActivityController<ScannedOrderSelectionActivity> controller;

    @After
    public void closeTheScreen() {
        controller.pause().stop().destroy();
    }

    /** An imported order: its row and its coordinates, as the order import stores both. */
    private static long insertOrder(String cadisId, String shipmentNumber) {
        Order order = new Order();
        order.setTitle(cadisId);
        order.setPreferredName(shipmentNumber);
        order.setSeatCount(1);
        long orderId = DaoManager.INSTANCE.getDaoSession().getOrderDao().insert(order);
        new GeoCoordinateRepository().insert(new MeasurementSpec().setTimeout(orderId).setUnit(cadisId)
                .setMaxValue(Double.valueOf(50.1109)).setMinValue(Double.valueOf(8.6821)));
        return orderId;
    }

    /** The orders load on the task executor and arrive on the main looper. */
    private static ListView awaitOrders(Activity activity) throws InterruptedException {
        ListView list = (ListView) activity.findViewById(R.id.scanned_order_selecion_cntOrderList);
        for (int i = 0; i < 100 && list.getAdapter().getCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list;
    }

    @Test
    public void theTappedOrderReturnsItsCadisIdWithTheBarcode() throws InterruptedException {
        insertOrder("1000", "S-1000");
        long chosen = insertOrder("4711", "S-4711");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScannedOrderSelectionActivity.class)
                .putExtra("orderIds", new long[] {chosen})
                .putExtra("barcode", "B-77");
        controller = Robolectric.buildActivity(ScannedOrderSelectionActivity.class, intent)
                .create().start().postCreate(null).resume();
        ScannedOrderSelectionActivity activity = controller.get();

        ListView list = awaitOrders(activity);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("S-4711", ((OrderItem) list.getAdapter().getItem(0)).getTitle());

        list.performItemClick(null, 0, chosen);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("4711", result.getStringExtra("cadisOrderId"));
        assertEquals("B-77", result.getStringExtra("barcode"));
    }
}
