package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import kam.android.ids.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The unknown barcode screen (SelectOrderActivity with the "barcode" the stop screens found no
 * package for): the orders of the stops in process are listed; after one is tapped, the command
 * adds the barcode to it as a new package and the screen finishes OK.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectOrderActivityTest {

    private ActivityController<SelectOrderActivity> controller;

    @After
    public void closeTheScreen() {
        controller.pause().stop().destroy();
    }

    @Test
    public void theCommandAddsTheBarcodeToTheTappedOrder() throws InterruptedException {
        long containerId = new ContainerRepository().saveContainer(new DeviceInfo3().setCount(1)).getUpdatedAt();
        Stop stop = new StopRepository().saveStop(new Stop().setCode("S-1").setTitle("Bakery").setCount(1)
                .setPriority(1).setRetryCount(1).setContainerId(containerId));
        // The stop is in process (working state 1); its order is of type 2 with a status row.
        new StopRepository().saveStopStatus(new OptionalRecord().setStopId(stop.getId().longValue())
                .setStatus(Integer.valueOf(1)).setState("0"));
        long orderId = new OrderRepository().saveOrder(new MediaItem().setCode("4711").setPath("4711")
                .setTrackNo(Integer.valueOf(1)).setRetries(Integer.valueOf(2))
                .setStops(stop.getId().longValue())).getId().longValue();
        Reservation status = new Reservation().setLocale("4711").setCountry("4711").setStart("4711")
                .setPriority(2).setSummary("0").setNotes("0").setStreet("0");
        status.setCreatedAt(orderId);
        new OrderRepository().saveOrderStatus(status);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectOrderActivity.class)
                .putExtra("barcode", "B-77");
        controller = Robolectric.buildActivity(SelectOrderActivity.class, intent)
                .create().start().postCreate(null).resume().visible();
        Activity activity = controller.get();
        ListView list = (ListView) activity.findViewById(R.id.unknown_barcode_scanned_order_selection_cntOrderList);
        for (int i = 0; i < 100 && list.getCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getCount());
        assertEquals("B-77", ((TextView) activity.findViewById(R.id.unknown_barcode_header_text)).getText().toString());

        list.performItemClick(list.getChildAt(0), 0, orderId);
        ((ViewGroup) activity.findViewById(R.id.base_cntCommandBar)).getChildAt(0).performClick();
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<Passenger> added = new PackageRepository().observePackagesByBarcode("B-77", 2).toList().toBlocking().single();
        assertEquals(1, added.size());
        assertEquals(orderId, added.get(0).getLoyaltyPoints());
        // The order's status counts the package as one the mobile created, also after a restart.
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(1, new OrderRepository().getOrderStatus(orderId).getSlotIndex());
    }

    /**
     * An order of the begun stop in status "3" whose one expected package is not scanned yet: the
     * command asks to reset the order's status; yes records the package and rebuilds the order's
     * stop.
     */
    @Test
    public void yesToResetRebuildsTheOrdersStop() throws InterruptedException {
        long stopId = TourRows.stop();
        // An order of type 2, as the first test's, begun with its stop.
        long orderId = new OrderRepository().saveOrder(new MediaItem().setCode("4711").setPath("4711")
                .setTrackNo(Integer.valueOf(1)).setRetries(Integer.valueOf(2))
                .setSyncState(1).setStops(stopId)).getId().longValue();
        // Another stop's status row first, so the begun stop's status id is not the stop id.
        new StopRepository().saveStopStatus(new OptionalRecord().setStopId(99L).setStatus(4).setState("0"));
        TourRows.begin(stopId);
        OrderRepository orders = new OrderRepository();
        // Its status row in status "3".
        orders.saveOrderStatus(orders.getOrderStatus(orderId).setStreet("3"));
        StopRepository stops = new StopRepository();
        stops.saveStop(stops.getStop(stopId).setStatus(0));

        controller = Robolectric.buildActivity(SelectOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SelectOrderActivity.class).putExtra("barcode", "B-78")).create().start().postCreate(null).resume().visible();
        Activity activity = controller.get();
        ListView list = (ListView) activity.findViewById(R.id.unknown_barcode_scanned_order_selection_cntOrderList);
        for (int i = 0; i < 100 && list.getCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.performItemClick(list.getChildAt(0), 0, orderId);
        ((ViewGroup) activity.findViewById(R.id.base_cntCommandBar)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Fewer packages scanned than the order's status expects: the question is to reset it.
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alert_content_txtMessage))
                .getText().toString().endsWith("reset the order status?"));
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_content_btnPositive).performClick();
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(activity.isFinishing());
        assertEquals(1, new PackageRepository().observePackagesByBarcode("B-78", 2).toList().toBlocking().single().size());
        assertEquals(1, stops.getStop(stopId).getStatus());
    }
}
