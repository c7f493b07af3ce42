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
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The scanned package choice of the barcode scan (ScannedPackageSelectionActivity, "ids" and
 * "barcode"): each package comes up with its order; the tapped one returns its id with the
 * barcode.
 */
@RunWith(RobolectricTestRunner.class)
public class ScannedPackageSelectionActivityTest {

    private ActivityController<ScannedPackageSelectionActivity> controller;

    @Before
    public void registerTheNotificationSessions() {
        PluginRegistry.INSTANCE.registerInstance(SessionFactory.class, new NetworkStatusControllerFactory());
    }

    @After
    public void closeTheScreen() {
        controller.pause().stop().destroy();
        PluginRegistry.INSTANCE.unregisterInstance(SessionFactory.class);
    }

    /** A package of an order of a stop on a container, with the status rows of each. */
    private static long insertPackage(String number) {
        long containerId = new ContainerRepository().saveContainer(new DeviceInfo3().setCount(1)).getUpdatedAt();
        new ContainerRepository().saveLocation(new Journey().setId(containerId).setRouteId("C-1")
                .setPassengers(Integer.valueOf(0)).setOriginCode("0"));
        Stop stop = new StopRepository().saveStop(new Stop().setCode("S-1").setTitle("Bakery")
                .setCount(1).setPriority(1).setRetryCount(1).setContainerId(containerId));
        MediaItem order = new OrderRepository().saveOrder(new MediaItem().setCode("O-" + number).setPath(number).setQuality("Order " + number)
                .setTrackNo(Integer.valueOf(1)).setRetries(Integer.valueOf(1)).setStops(stop.getId().longValue()));
        Reservation status = new Reservation().setLocale(number).setCountry(number).setPriority(1)
                .setSummary("0").setNotes("0").setStreet("0");
        status.setCreatedAt(order.getId().longValue());
        new OrderRepository().saveOrderStatus(status);
        Passenger parcel = new PackageRepository().insertPackage(new Passenger().setLoyaltyPoints(order.getId().longValue()));
        new PackageRepository().insertPackageStatus(new Subscription3().setStartTime(parcel.getId().longValue()).setKind("1"));
        return parcel.getId().longValue();
    }

    @Test
    public void theTappedPackageReturnsItsIdWithTheBarcode() throws InterruptedException {
        long first = insertPackage("4711");
        long second = insertPackage("4712");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScannedPackageSelectionActivity.class)
                .putExtra("ids", new long[] {first, second}).putExtra("barcode", "B-77");
        controller = Robolectric.buildActivity(ScannedPackageSelectionActivity.class, intent)
                .create().start().postCreate(null).resume().visible();
        Activity activity = controller.get();
        ListView list = (ListView) activity.findViewById(R.id.scanned_item_selection_cntItemList);
        for (int i = 0; i < 100 && list.getAdapter().getCount() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The adapter tells the list that its rows arrived.
        assertEquals(2, list.getCount());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("B-77", ((TextView) activity.findViewById(R.id.scanned_item_selection_txtBarcode)).getText().toString());
        TextView order = (TextView) list.getChildAt(1).findViewById(R.id.scanned_item_selection_listitem_txtOrderNr);
        assertEquals("Order 4712", order.getText().toString());
        list.performItemClick(list.getChildAt(1), 1, second);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(second, shadowOf(activity).getResultIntent().getLongExtra("id", 0));
        assertEquals("B-77", shadowOf(activity).getResultIntent().getStringExtra("barcode"));
    }
}
