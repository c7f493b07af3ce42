package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An order status and a package status photo saved through the repositories land in the columns
 * their readers query: the update import finds an order's status by cadis id and working status
 * (1 or 2) and reads the working status back; the photos are found by their package status.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderStatusStoreTest {

    @Test
    public void savedOrderStatusIsFoundByCadisIdAndWorkingStatus() {
        Order order = new Order();
        order.setTitle("4711");
        long orderId = DaoManager.INSTANCE.getDaoSession().getOrderDao().insert(order);
        Reservation status = new Reservation().setLocale("4711").setPriority(2).setInfantCount(1)
                .setStreet("0").setZipCode("0").setDestinationPlace("NOT_REQUIRED");
        status.setCreatedAt(orderId);
        new OrderRepository().saveOrderStatus(status);

        Reservation inProcess = new StopQueries().getStopsByOrderStatuses("4711", 1, 2);
        Reservation latest = new StopQueries().getOrderStatusByOrderId("4711");

        assertNotNull(inProcess);
        assertEquals(1, inProcess.getInfantCount());
        assertEquals("4711", latest.getNumber());
        assertEquals(Integer.valueOf(2), latest.getPriority());
        assertEquals("NOT_REQUIRED", latest.getDestinationPlace());
        assertEquals("0", latest.getStreet());
    }

    @Test
    public void anOrderInAStatusIsFoundWhileAnotherOrderHoldsItToo() {
        saveOrderInStatus("1111", 3);
        long orderId = saveOrderInStatus("4711", 3);

        MediaItem found = new StopQueries().countStopsByOrderAndStatus("4711", 3);

        assertEquals(Long.valueOf(orderId), found.getRowId());
    }

    private static long saveOrderInStatus(String cadisId, int status) {
        Order order = new Order();
        order.setTitle(cadisId);
        long orderId = DaoManager.INSTANCE.getDaoSession().getOrderDao().insert(order);
        Reservation orderStatus = new Reservation().setLocale(cadisId).setPriority(2).setInfantCount(status)
                .setStreet("0").setZipCode("0").setDestinationPlace("NOT_REQUIRED");
        orderStatus.setCreatedAt(orderId);
        new OrderRepository().saveOrderStatus(orderStatus);
        return orderId;
    }

    @Test
    public void savedPhotoIsCountedForItsPackageStatus() {
        Invoice photo = new Invoice().setMemo("photo.jpg").setPaidAt(7).setDueAt(3)
                .setCustomer(new DateTime(1000L)).setOverdue(Boolean.FALSE);

        new PackageRepository().insertPhoto(photo);

        assertNotNull(photo.getInvoiceId());
        assertEquals(1, new PackageRepository().countPhotos(7));
    }
}
