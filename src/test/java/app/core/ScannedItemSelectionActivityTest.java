package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import kam.android.ids.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The barcode scan's choices among several hits (ScannedItemSelectionActivity for orders,
 * ScannedPackageSelectionActivity for packages, each with "ids" and "barcode"): the rows come up
 * with their order and container (an order's with its status); the tapped one returns its id with
 * the barcode.
 */
@RunWith(RobolectricTestRunner.class)
public class ScannedItemSelectionActivityTest {

    private ActivityController<? extends Activity> controller;

    @After
    public void closeTheScreen() {
        controller.pause().stop().destroy();
    }

    /** An order of a stop on a container, with the order's and the container's status rows. */
    private static MediaItem insertOrder(String number) {
        long containerId = new ContainerRepository().saveContainer(new DeviceInfo3().setCount(1).setName("Truck 7")).getUpdatedAt();
        new ContainerRepository().saveLocation(new Journey().setId(containerId).setRouteId("C-1")
                .setPassengers(Integer.valueOf(0)).setOriginCode("0"));
        Stop stop = new StopRepository().saveStop(new Stop().setCode("S-1").setTitle("Bakery")
                .setCount(1).setPriority(1).setRetryCount(1).setContainerId(containerId));
        MediaItem order = new OrderRepository().saveOrder(new MediaItem().setCode("O-" + number).setPath(number)
                .setQuality("Order " + number).setTrackNo(Integer.valueOf(1)).setRetries(Integer.valueOf(1))
                .setStops(stop.getId().longValue()));
        Reservation status = new Reservation().setLocale(number).setCountry(number).setPriority(1)
                .setSummary("0").setNotes("0").setStreet("3").setInfantCount(1);
        status.setCreatedAt(order.getId().longValue());
        new OrderRepository().saveOrderStatus(status);
        return order;
    }

    private static long insertPackage(String number) {
        Passenger parcel = new PackageRepository().insertPackage(
                new Passenger().setLoyaltyPoints(insertOrder(number).getId().longValue()));
        new PackageRepository().insertPackageStatus(new Subscription3().setStartTime(parcel.getId().longValue()).setKind("1"));
        return parcel.getId().longValue();
    }

    /** Starts the screen as the barcode scan does; the rows load on the task executor. */
    private ListView start(Class<? extends Activity> screen, long[] ids) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("ids", ids).putExtra("barcode", "B-77");
        controller = Robolectric.buildActivity(screen, intent).create().start().postCreate(null).resume().visible();
        ListView list = (ListView) controller.get().findViewById(R.id.scanned_item_selection_cntItemList);
        for (int i = 0; i < 100 && list.getAdapter().getCount() < ids.length; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The adapter tells the list that its rows arrived.
        assertEquals(ids.length, list.getCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("B-77", ((TextView) controller.get().findViewById(R.id.scanned_item_selection_txtBarcode)).getText().toString());
        return list;
    }

    private static String rowText(ListView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private void assertChosen(long id) {
        Activity activity = controller.get();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(id, shadowOf(activity).getResultIntent().getLongExtra("id", 0));
        assertEquals("B-77", shadowOf(activity).getResultIntent().getStringExtra("barcode"));
    }

    @Test
    public void theTappedOrderReturnsItsIdWithTheBarcode() throws InterruptedException {
        long first = insertOrder("4711").getId().longValue();
        long second = insertOrder("4712").getId().longValue();
        ListView list = start(ScannedItemSelectionActivity.class, new long[] {first, second});

        assertEquals("Truck 7", rowText(list, 1, R.id.scanned_item_selection_listitem_txtContainerName));
        // The order's status text, from its status code (3, hindrance), not its working state.
        assertEquals(DetailResources.OrderStatus.getText(controller.get(), Integer.valueOf(1), "3"),
                rowText(list, 1, R.id.scanned_item_selection_listitem_txtItemStatus));
        list.performItemClick(list.getChildAt(1), 1, second);

        assertChosen(second);
    }

    @Test
    public void theTappedPackageReturnsItsIdWithTheBarcode() throws InterruptedException {
        long first = insertPackage("4711");
        long second = insertPackage("4712");
        ListView list = start(ScannedPackageSelectionActivity.class, new long[] {first, second});

        assertEquals("Order 4712", rowText(list, 1, R.id.scanned_item_selection_listitem_txtOrderNr));
        list.performItemClick(list.getChildAt(1), 1, second);

        assertChosen(second);
    }
}
