package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
 * A stop's content (StopDetailActivity), opened as ContainerActionCallback opens it for an order of
 * another stop, from the rows the import stores (the tour's container and its status, the stop and
 * its status, the order and its status, the packages and theirs): the header names the stop and
 * its container, and the order comes up as a row, with its expected package count, followed by its
 * packages. An order whose status is missing is left out of the stop's summary, so the header still
 * comes up.
 */
@RunWith(RobolectricTestRunner.class)
public class StopDetailActivityTest {

    private ActivityController<StopDetailActivity> controller;

    @After
    public void closeTheScreen() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private String text(int id) {
        return ((TextView) controller.get().findViewById(id)).getText().toString();
    }

    private long containerId;
    private long stopId;
    private long stopStatusId;

    /** The tour's container and its status, the stop and its status, as the import stores them. */
    private void storeStop() {
        DeviceInfo3 container = new ContainerRepository().saveContainer(new DeviceInfo3().setCount(1).setLimit(1));
        containerId = container.getUpdatedAt();
        new ContainerRepository().saveLocation(OrderStopMapper.createJourney(container).setOriginCode("Tour 7"));
        stopId = new StopRepository().saveStop(new Stop().setCode("S-1").setTitle("Bakery").setPriority(1)
                .setRetryCount(1).setContainerId(containerId)).getId().longValue();
        stopStatusId = new StopRepository().saveStopStatus(new OptionalRecord().setStopId(stopId)
                .setStatus(Integer.valueOf(1)).setState("0")).getId().longValue();
    }

    private long storeOrder(String code) {
        return new OrderRepository().saveOrder(new MediaItem().setCode(code).setTrackNo(Integer.valueOf(1))
                .setRetries(Integer.valueOf(1)).setPriority(Integer.valueOf(0)).setPosition(1).setStops(stopId))
                .getRowId().longValue();
    }

    /** Opens the stop as ContainerActionCallback does; waits for the header and for at least the given rows. */
    private ListView open(long orderId, int rows) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StopDetailActivity.class)
                .putExtra("id", containerId).putExtra("stopId", stopId).putExtra("orderId", orderId)
                .putExtra("inProcess", false);
        controller = Robolectric.buildActivity(StopDetailActivity.class, intent).create().start()
                .postCreate(null).resume();
        ListView list = (ListView) controller.get().findViewById(R.id.stop_content_list);
        for (int i = 0; i < 100 && (list.getAdapter().getCount() < rows || text(R.id.stop_description_txtName).isEmpty()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list;
    }

    @Test
    public void storedOrderComesUpWithItsPackages() throws InterruptedException {
        storeStop();
        long orderId = storeOrder("O-1");
        Reservation status = new Reservation().setLocale("O-1").setPriority(2).setInfantCount(1).setZipCode("0").setSortIndex(3);
        status.setCreatedAt(orderId);
        status.setUpdatedAt(stopStatusId);
        new OrderRepository().saveOrderStatus(status);
        long firstPackageId = 0;
        for (String barcode : new String[]{"PKG-1", "PKG-2"}) {
            Passenger pkg = new PackageRepository().insertPackage(new Passenger().setDisplayName(barcode)
                    .setLevel(Long.valueOf(orderId)).setStatus(Integer.valueOf(1)));
            new PackageRepository().insertPackageStatus(new Subscription3()
                    .setStartTime(pkg.getPassengerId().longValue()).setKind("1"));
            firstPackageId = firstPackageId == 0 ? pkg.getPassengerId().longValue() : firstPackageId;
        }
        DataCapturePrefs.setDisplayPackages(true);

        ListView list = open(orderId, 4);

        assertEquals("Bakery", text(R.id.stop_description_txtName));
        assertEquals("Tour 7", text(R.id.stop_description_txtContainerName));
        // The order, then its two packages, then the list's reset footer.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals(orderId, ((StopItem) list.getAdapter().getItem(0)).getId());
        // The order's row counts its packages against the number stored with its status.
        assertTrue(((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.stop_content_listitem_txtPackageSummary)).getText().toString().endsWith("/3"));
        assertEquals("PKG-1", ((TextView) list.getAdapter().getView(1, null, list)
                .findViewById(R.id.order_content_listitem_txtDescription)).getText().toString());
        assertEquals("PKG-2", ((PackageItem) list.getAdapter().getItem(2)).getLabel());
        // A package row is keyed by its own id, which its actions hand on.
        assertEquals(firstPackageId, ((PackageItem) list.getAdapter().getItem(1)).getId());
    }

    @Test
    public void orderWithoutStatusLeavesTheStopHeader() throws InterruptedException {
        storeStop();
        open(storeOrder("O-2"), 0);

        // The order's summary fails and is left out; the stop's header still comes up.
        assertEquals("Bakery", text(R.id.stop_description_txtName));
    }
}
