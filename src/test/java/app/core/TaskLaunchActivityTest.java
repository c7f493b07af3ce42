package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import kam.android.ids.R;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The photo documentation (RequestFactory in TaskLaunchActivity), opened as the stop's content
 * opens it (StopDetailsPresenter3): for an order's add-photo task the header names the order and
 * its status, and a picture taken with the camera is stored for the order; for a package's
 * add-photo task the header names the package; an order's remark takes its minimum length from the
 * order's status code and sub status, is stored with the order's stop status and goes out with the
 * stop's telegram.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskLaunchActivityTest {

    @Rule
    public final OnlineSession online = new OnlineSession("device-8");

    private long stopId;
    private long orderId;
    private long statusId;
    private long stopStatusId;
    private long packageStatusId;

    /**
     * An order with its status (loaded, order type 2) at its begun stop and one package, as the import and the begin store them;
     * as in a downloaded tour, another stop's order status was stored first, so the order's status key is not its id.
     */
    private void storeOrder() {
        Reservation other = new Reservation().setLocale("O-2").setPriority(2).setInfantCount(1).setStreet("0");
        other.setCreatedAt(2L);
        new OrderRepository().saveOrderStatus(other);
        stopId = TourRows.stop();
        stopStatusId = new StopRepository().saveStopStatus(new OptionalRecord().setStopId(stopId).setStatus(1)
                .setState("0")).getId().longValue();
        orderId = new OrderRepository().saveOrder(new MediaItem().setCode("O-1").setTrackNo(Integer.valueOf(1))
                .setRetries(Integer.valueOf(1)).setPriority(Integer.valueOf(0)).setPosition(1).setStops(stopId))
                .getRowId().longValue();
        Reservation status = new Reservation().setLocale("O-1").setPriority(2).setInfantCount(1)
                .setStreet("1").setZipCode("0").setCountry("Bakery order");
        status.setCreatedAt(orderId);
        status.setUpdatedAt(stopStatusId);
        statusId = new OrderRepository().saveOrderStatus(status).getBookingId().longValue();
        Passenger pkg = new PackageRepository().insertPackage(new Passenger().setDisplayName("PKG-1")
                .setLevel(Long.valueOf(orderId)).setStatus(Integer.valueOf(1)));
        packageStatusId = new PackageRepository().insertPackageStatus(new Subscription3().setStartTime(pkg.getPassengerId().longValue())
                .setBookingId(Long.valueOf(statusId)).setStatus("PKG-1").setQuantity(Integer.valueOf(1)).setTier("1").setChannel("0"))
                .getId().longValue();
    }

    private ActivityController<TaskLaunchActivity> screen;

    @After
    public void closeTheScreen() {
        screen.pause().stop().destroy();
    }

    private TaskLaunchActivity open(int itemType, long id, int taskId) throws InterruptedException {
        screen = Robolectric.buildActivity(TaskLaunchActivity.class, Screens.parceled(new Intent(RuntimeEnvironment.getApplication(),
                TaskLaunchActivity.class).putExtra("itemType", itemType).putExtra("ids", new long[]{id}).putExtra("taskId", taskId)))
                .create().start().postCreate(null).resume();
        Screens.idle();
        return screen.get();
    }

    private static String text(TaskLaunchActivity task, int id) {
        return ((TextView) task.findViewById(id)).getText().toString();
    }

    @Test
    public void anOrderPhotoIsTakenAndStored() throws Exception {
        Screens.installCamera();
        storeOrder();
        TaskLaunchActivity task = open(2, orderId, R.id.action_order_add_photo);

        assertEquals("Bakery order", text(task, R.id.task_header_txtDescription));
        assertTrue(text(task, R.id.task_header_txtCurrentStatus).startsWith(
                DetailResources.OrderLoadingResources.getText(task, Integer.valueOf(2), "1")));

        task.findViewById(R.id.photodoc_action_add_photo).performClick();
        // The camera covers the screen while it takes the picture.
        screen.pause().stop();
        Screens.takePicture(task);
        screen.start().resume();
        Screens.idle();
        assertEquals(1, ((GridView) task.findViewById(R.id.photodoc_gridview)).getAdapter().getCount());
        Screens.command(task);
        assertEquals(Integer.valueOf(1), StoreHolder2.Instance.getStore().getChainTable().countItems(statusId));

        // the stop finalized, the photo reaches the server for that order
        finalizeStop();
        BooleanSupplier photo = () -> online.server.state().telegrams().stream().anyMatch(telegram
                -> telegram.body.contains("<OrderId>O-1</OrderId>") && telegram.body.contains("<ImageData>"));
        PushServerTest.waitFor(photo);
        assertTrue(photo.getAsBoolean());
    }

    private void finalizeStop() throws InterruptedException {
        StopDataHolder.INSTANCE.loadStops(Collections.singletonList(Long.valueOf(stopId)));
        ActivityController<FinalizeStopActivity> finalize = Robolectric.buildActivity(FinalizeStopActivity.class).setup();
        Settle.until(finalize.get()::isFinishing);
        finalize.pause().stop().destroy();
    }

    /**
     * An order delivered with a sub status that asks for a remark (order type 2, 1/10), its status
     * made by the begin of its stop: its header names the order (its number); with nothing entered the command asks for a remark, the field shows the
     * remark's error and the screen stays; the remark typed is stored with the order's stop status and
     * the screen finishes; the stop, finalized, sends it to the server in its stop telegram: in the
     * header (StopTelegramWriter) and in the order's row (OrderTelegramBuilder2's ASTSS).
     */
    @Test
    public void anOrdersRemarkNeedsATextForItsStatus() throws Exception {
        // Another stop's status and order status first: as in a downloaded tour, neither the order's
        // status key nor its stop status's id is the order's id.
        new StopRepository().saveStopStatus(new OptionalRecord().setStopId(2L).setStatus(1).setState("0"));
        Reservation other = new Reservation().setLocale("O-2").setPriority(2).setInfantCount(1).setStreet("0");
        other.setCreatedAt(2L);
        new OrderRepository().saveOrderStatus(other);
        // The order as the import stores it, its status made by the app's begin of the stop.
        stopId = TourRows.stop();
        orderId = new OrderRepository().saveOrder(TourRows.order(stopId).setRetries(Integer.valueOf(2))).getRowId().longValue();
        TourRows.begin(stopId);
        OrderRepository orders = new OrderRepository();
        orders.saveOrderStatus(orders.getOrderStatus(orderId).setStreet("1").setZipCode("10"));
        stopStatusId = orders.getOrderStatus(orderId).getUpdatedAt();
        TaskLaunchActivity task = open(2, orderId, R.id.action_remark);

        RemarkFragment3 remark = (RemarkFragment3) task.getSupportFragmentManager().getFragments().get(0);
        assertEquals(1, remark.getArguments().getInt("remark_min_length"));
        assertEquals("O-1", text(task, R.id.task_header_txtDescription));
        assertTrue(text(task, R.id.action_button_txtAction).startsWith(task.getString(R.string.remark_info_remark_required)));
        Screens.command(task);
        assertFalse(task.isFinishing());
        EditText editor = task.findViewById(R.id.remark_edtRemark);
        assertEquals(task.getString(R.string.remark_error_remark_required), String.valueOf(editor.getError()));
        editor.setText("Left at the door");
        Screens.idle();
        Screens.command(task);
        assertEquals("Left at the door", new StopRepository().getStopStatus(stopStatusId).getMimeType());
        assertTrue(task.isFinishing());

        finalizeStop();
        String[] rows = online.received("STP").body.split("\n");
        assertEquals(rows[0], "Left at the door", rows[0].split("\\|", -1)[3]);
        assertEquals(rows[1], "Left at the door", rows[1].split("\\|", -1)[10]);
    }

    @Test
    public void aPackagePhotoTaskNamesThePackage() throws Exception {
        storeOrder();
        TaskLaunchActivity task = open(3, packageStatusId, R.id.action_package_add_photo);

        assertEquals("PKG-1", text(task, R.id.task_header_txtDescription));
    }
}
