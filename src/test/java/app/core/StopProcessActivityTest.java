package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import de.greenrobot.event.EventBus;

import kam.android.ids.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The stop in process (StopProcessActivity, as the stop list and the dashboard start it): the begun
 * stop comes up with its name; its menu offers to cancel it; the command closes it through the
 * closure screen and then the finalize screen, and the screen ends. With packages shown, an order's
 * packages follow it with their own barcodes and carry its type and confirmation state: the menu of
 * a delivery order's package (and of an order of type 0 in process; not in process, nothing) offers to set its status, and the 'confirmed' filter, set in the
 * menu's filter dialog, keeps the packages of a confirmed order; the order in process opens its
 * details marked in process. An order in its next attempt (working status 2) is cancelled from its menu: that attempt's status
 * goes and the earlier attempt and its stop return to status 4, and that stop, begun again, hands
 * the order on to the stop in process. Cancelling the only order of one
 * of two begun stops takes that stop out of process and keeps the order; the screen goes on with
 * the other stop; cancelling one of two orders of a stop moves it to a new stop of the same CADIS id,
 * container and kind. A scanned package of a stop already ended gets the closed stop's notice; one of
 * an order in hindrance none of whose packages has a status asks to reset the order status. A
 * package of a begun stop, scanned, counts as scanned (scanned again, it is shown as already
 * scanned), and once the stop is finalized its order goes out in the stop telegram with its status.
 */
@RunWith(RobolectricTestRunner.class)
public class StopProcessActivityTest {

    private ActivityController<StopProcessActivity> controller;
    private long stopId;
    private long stopStatusId;
    /** The stop, order and package that beginAStopWithAPackage stores. */
    private long begunStopId;
    private long begunOrderId;
    private long scannedPackageId;

    @Before
    public void beginAStop() {
        // A stop of the tour (type 1) with no orders left, in working state 1 (begun).
        stopId = TourRows.stop();
        stopStatusId = new StopRepository().saveStopStatus(new OptionalRecord().setStopId(stopId).setStatus(1)
                .setState("0")).getId().longValue();
    }

    @After
    public void closeTheScreen() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private StopProcessActivity start() throws InterruptedException {
        Intent intent = MainNavigator.Instance.stopProcess(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(StopProcessActivity.class, intent).create().start()
                .postCreate(null).resume().visible();
        StopProcessActivity activity = controller.get();
        Settle.until(() -> ((StopDetailsPresenter3) activity.presenter).model != null);
        return activity;
    }

    @Test
    public void theBegunStopComesUpAndItsMenuOffersToCancelIt() throws InterruptedException {
        StopProcessActivity activity = start();

        assertEquals("Bakery", ((TextView) activity.findViewById(R.id.stop_description_txtName)).getText().toString());
        activity.findViewById(R.id.stop_description_btnContextMenu).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ListView entries = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.context_menu_lstEntries);
        List<Integer> actions = new ArrayList<>();
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            actions.add(((ChoiceItem) entries.getAdapter().getItem(i)).getValue());
        }
        assertTrue(actions.toString(), actions.contains(R.id.action_stop_cancel));
        assertTrue(actions.toString(), !actions.contains(R.id.action_stop_begin));
    }

    @Test
    public void theConfirmedCancelTakesTheStopOutOfProcessAndEnds() throws InterruptedException {
        StopProcessActivity activity = start();
        activity.findViewById(R.id.stop_description_btnContextMenu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView entries = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.context_menu_lstEntries);
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            if (((ChoiceItem) entries.getAdapter().getItem(i)).getValue() == R.id.action_stop_cancel) {
                entries.performItemClick(null, i, i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_content_btnPositive).performClick();
        Settle.until(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertNull(new StopRepository().getStatusForStop(stopId));
    }

    @Test
    public void aDeliveryOrdersPackagesFollowItWithItsTypeAndConfirmationState() throws InterruptedException {
        // A delivery order of the stop, in process and confirmed (no pending change), with two
        // delivery packages, as the import and the begin of the stop store them.
        long orderId = TourRows.order(stopId).getRowId().longValue();
        Reservation status = new Reservation().setLocale("O-1").setPriority(2).setInfantCount(1).setZipCode("0");
        status.setCreatedAt(orderId);
        status.setUpdatedAt(stopStatusId);
        new OrderRepository().saveOrderStatus(status);
        for (String barcode : new String[] {"PKG-1", "PKG-2"}) {
            Passenger pkg = new PackageRepository().insertPackage(new Passenger().setDisplayName(barcode)
                    .setLevel(Long.valueOf(orderId)).setStatus(Integer.valueOf(1)));
            new PackageRepository().insertPackageStatus(new Subscription3()
                    .setStartTime(pkg.getPassengerId().longValue()).setKind("0"));
        }
        DataCapturePrefs.setDisplayPackages(true);
        StopProcessActivity activity = start();
        ListView list = (ListView) activity.findViewById(R.id.stop_content_list);
        Settle.until(() -> list.getAdapter().getCount() >= 4);

        // The order, its two packages, the list's footer.
        assertEquals(4, list.getAdapter().getCount());
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("PKG-2", ((TextView) row.findViewById(R.id.order_content_listitem_txtDescription)).getText().toString());
        row.findViewById(R.id.order_content_listitem_btnContextMenu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView entries = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.context_menu_lstEntries);
        assertEquals(R.id.action_package_set_status, ((ChoiceItem) entries.getAdapter().getItem(0)).getValue());

        // The menu's filter dialog, set to the 'confirmed' state (its second option).
        shadowOf(activity).clickMenuItem(R.id.stop_process_action_set_filter);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog filter = ShadowDialog.getLatestDialog();
        ((Spinner) filter.findViewById(R.id.route_filter_spnConfirmationState)).setSelection(1);
        filter.findViewById(R.id.route_filter_btnPositive).performClick();
        Settle.until(() -> activity.adapter.getActiveFilter() != null);
        assertEquals(4, list.getAdapter().getCount());

        // The order's details open marked in process.
        list.getAdapter().getView(0, null, list).findViewById(R.id.stop_content_listitem_btnContextMenu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        entries = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.context_menu_lstEntries);
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            if (((ChoiceItem) entries.getAdapter().getItem(i)).getValue() == R.id.action_order_details) {
                entries.performItemClick(null, i, i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(activity).getNextStartedActivity().getBooleanExtra("inProcess", false));
    }

    /** An order of type 0 in process (the type whose packages get the short list): its package's menu offers to set the status, alone and in bulk. */
    @Test
    public void thePackageOfAnOrderOfType0InProcessOffersToSetItsStatus() throws InterruptedException {
        long orderId = new OrderRepository().saveOrder(new MediaItem().setCode("O-1").setTrackNo(Integer.valueOf(1))
                .setRetries(Integer.valueOf(0)).setCategory("1").setPriority(Integer.valueOf(1)).setStops(stopId)).getRowId().longValue();
        ListView list = openThePackagesMenu(orderId, 1);
        ListView entries = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.context_menu_lstEntries);
        assertEquals(R.id.action_package_set_status, ((ChoiceItem) entries.getAdapter().getItem(0)).getValue());
        // and so does the menu of the package selected alone (a dialog of its own)
        Dialog single = ShadowDialog.getLatestDialog();
        ((StopDetailsPresenter3) controller.get().presenter).confirmPackages(Collections.singletonList((OrderContentItem) list.getAdapter().getItem(1)));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() != single);
        entries = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.context_menu_lstEntries);
        assertEquals(R.id.action_package_set_status, ((ChoiceItem) entries.getAdapter().getItem(0)).getValue());
    }

    /** A delivery order not in process: its package's menu offers no status to set (the menu has nothing). */
    @Test
    public void thePackageOfADeliveryOrderNotInProcessOffersNoStatus() throws InterruptedException {
        openThePackagesMenu(TourRows.order(stopId).getRowId().longValue(), 0);
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Gives the order a status (in process or not) and one package, starts the screen and opens the package's menu. */
    private ListView openThePackagesMenu(long orderId, int inProcess) throws InterruptedException {
        Reservation status = new Reservation().setLocale("O-1").setPriority(2).setInfantCount(inProcess).setZipCode("0");
        status.setCreatedAt(orderId);
        status.setUpdatedAt(stopStatusId);
        new OrderRepository().saveOrderStatus(status);
        new PackageRepository().insertPackage(new Passenger().setDisplayName("PKG-1").setLevel(Long.valueOf(orderId))
                .setStatus(Integer.valueOf(1)));
        DataCapturePrefs.setDisplayPackages(true);
        ListView list = (ListView) start().findViewById(R.id.stop_content_list);
        Settle.until(() -> list.getAdapter().getCount() >= 3);

        list.getAdapter().getView(1, null, list).findViewById(R.id.order_content_listitem_btnContextMenu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /** A package of a stop already ended, scanned in the stop in process, gets the closed stop's notice. */
    @Test
    public void aScannedPackageOfAnEndedStopGetsTheClosedNotice() throws InterruptedException {
        // Its stop ended (working state 6), its order's status still in process, as the end leaves it.
        long ended = TourRows.stop();
        long orderId = TourRows.order(ended).getRowId().longValue();
        Reservation status = new Reservation().setLocale("O-1").setPriority(1).setInfantCount(1);
        status.setCreatedAt(orderId);
        status.setUpdatedAt(new StopRepository().saveStopStatus(new OptionalRecord().setStopId(ended).setStatus(6)
                .setState("0")).getId().longValue());
        new OrderRepository().saveOrderStatus(status);
        new PackageRepository().insertPackage(new Passenger().setDisplayName("PKG-9").setLevel(Long.valueOf(orderId))
                .setStatus(Integer.valueOf(1)));
        StopProcessActivity activity = start();

        EventBus.getDefault().post(new ScanEvent("PKG-9", BarcodeSource.MANUAL));
        Settle.until(() -> ShadowToast.getLatestToast() != null);

        assertEquals(activity.getString(R.string.associated_stop_already_closed),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_txtMessage)).getText().toString());
    }

    /**
     * A package of an order in hindrance, scanned while none of the order's packages has a status,
     * asks to reset the order status (its status key is the order's id, as for a first order).
     */
    @Test
    public void aScannedPackageOfAnOrderInHindranceWithNoPackageStatusAsksToResetIt() throws InterruptedException {
        long orderId = TourRows.order(stopId).getRowId().longValue();
        Reservation status = new Reservation().setLocale("O-1").setPriority(2).setInfantCount(1).setStreet("3")
                .setZipCode("601").setSortIndex(1);
        status.setCreatedAt(orderId);
        status.setUpdatedAt(stopStatusId);
        long statusId = new OrderRepository().saveOrderStatus(status).getBookingId().longValue();
        Passenger pkg = new PackageRepository().insertPackage(new Passenger().setDisplayName("PKG-1")
                .setLevel(Long.valueOf(orderId)).setStatus(Integer.valueOf(1)));
        new PackageRepository().insertPackageStatus(new Subscription3().setStartTime(pkg.getPassengerId().longValue())
                .setOwnerId(Long.valueOf(statusId)).setKind("0"));
        start();

        EventBus.getDefault().post(new ScanEvent("PKG-1", BarcodeSource.MANUAL));
        Settle.until(() -> ShadowDialog.getLatestDialog() != null);

        String message = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alert_content_txtMessage)).getText().toString();
        assertTrue(message, message.endsWith("reset the order status?"));
    }

    /**
     * A begun stop (S-2) with a downloaded order (change indicator 0, as the import leaves it) and
     * its package PKG-1. An earlier revision of the order stands first, alone at another stop, so
     * the begun order's status key is not the order's id; that stop's id is returned.
     */
    private long beginAStopWithAPackage() {
        long revised = TourRows.stop();
        TourRows.order(revised);
        begunStopId = new StopRepository().saveStop(new Stop().setCode("S-2").setTitle("Butcher").setCount(1).setPriority(1)
                .setRetryCount(1).setContainerId(0L)).getId().longValue();
        begunOrderId = TourRows.order(begunStopId).getRowId().longValue();
        scannedPackageId = new PackageRepository().insertPackage(new Passenger().setDisplayName("PKG-1")
                .setLevel(Long.valueOf(begunOrderId)).setStatus(Integer.valueOf(1))).getPassengerId().longValue();
        TourRows.begin(begunStopId);
        return revised;
    }

    /**
     * The driver's job on a downloaded stop: begun (its order's status key is not the order's),
     * its package scanned in the stop in process counts as scanned, and the finished stop's order
     * goes out in the stop telegram with its status.
     */
    @Test
    public void aScannedPackageCountsAndTheFinishedStopsOrderGoesOutWithItsStatus() throws Exception {
        // The earlier revision's stop: the finished order drops it, and that stop goes.
        long revised = beginAStopWithAPackage();
        start();

        EventBus.getDefault().post(new ScanEvent("PKG-1", BarcodeSource.MANUAL));
        PackageRepository packages = new PackageRepository();
        Settle.until(() -> "1".equals(packages.findStatusByPackageId(scannedPackageId).getTier()));
        assertEquals("1", packages.findStatusByPackageId(scannedPackageId).getTier());
        Reservation status = new OrderRepository().getOrderStatus(begunOrderId);
        assertEquals("1|0", status.getStreet() + "|" + status.getZipCode());

        StopDataHolder.INSTANCE.loadStops(Collections.singletonList(Long.valueOf(begunStopId)));
        ActivityController<FinalizeStopActivity> finalize = Robolectric.buildActivity(FinalizeStopActivity.class).setup();
        Settle.until(() -> finalize.get().isFinishing());
        finalize.pause().stop().destroy();
        // Its status is ended (6) and keeps its order number.
        Reservation ended = new OrderRepository().getOrderStatus(begunOrderId);
        assertEquals("O-1|6", ended.getStart() + "|" + ended.getInfantCount());
        assertNull(new StopRepository().getStop(revised));
        String telegram = Screens.outboundTelegrams("STP");
        // The order delivered (900, sub status 0), its package scanned (300).
        assertTrue(telegram, telegram.contains("\nZSTS|O-1|O-1|900|0|"));
        assertTrue(telegram, telegram.contains("\nCSTS|PKG-1|300|0|"));
    }

    /** A package of a begun stop, scanned a second time, is shown as already scanned. */
    @Test
    public void aPackageScannedAgainIsShownAsAlreadyScanned() throws InterruptedException {
        beginAStopWithAPackage();
        StopProcessActivity activity = start();
        EventBus.getDefault().post(new ScanEvent("PKG-1", BarcodeSource.MANUAL));
        PackageRepository packages = new PackageRepository();
        Settle.until(() -> "1".equals(packages.findStatusByPackageId(scannedPackageId).getTier()));

        EventBus.getDefault().post(new ScanEvent("PKG-1", BarcodeSource.MANUAL));
        TextView info = (TextView) activity.findViewById(R.id.scanned_barcode_txtInfo);
        String alreadyScanned = activity.getString(R.string.stop_scanned_package_hint_already_scanned);
        Settle.until(() -> alreadyScanned.equals(info.getText().toString()));

        assertEquals(alreadyScanned, info.getText().toString());
    }

    @Test
    public void theCommandClosesTheStopThroughClosureAndFinalizeAndEnds() throws InterruptedException {
        StopProcessActivity activity = start();

        ((ViewGroup) activity.findViewById(R.id.base_cntCommandBar)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Settle.until(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent closure = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClosureActivity.class.getName(), closure.getComponent().getClassName());
        assertArrayEquals(new long[] {stopId}, closure.getLongArrayExtra("stopIds"));
        shadowOf(activity).receiveResult(closure, Activity.RESULT_OK, null);
        Intent finalize = shadowOf(activity).getNextStartedActivity();
        assertEquals(FinalizeStopActivity.class.getName(), finalize.getComponent().getClassName());
        shadowOf(activity).receiveResult(finalize, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancellingTheNextAttemptOfAnOrderRevivesItsEarlierAttempt() throws InterruptedException {
        // As a begin attaches an order to a stop in process: the earlier attempt's order status
        // (working status 3) stays with its stop (status 3); the order's copy is on this stop in
        // working status 2, beside another order in process.
        new ContainerRepository().saveContainer(new DeviceInfo3().setId(Long.valueOf(0L)).setName("C-0"));
        StopRepository stops = new StopRepository();
        OrderRepository orders = new OrderRepository();
        long earlierStop = TourRows.stop();
        long earlierStopStatus = stops.saveStopStatus(new OptionalRecord().setStopId(earlierStop).setStatus(3)
                .setState("0")).getId().longValue();
        long[][] rows = {{TourRows.order(earlierStop).getRowId().longValue(), 3, earlierStopStatus},
                {TourRows.order(stopId).getRowId().longValue(), 2, stopStatusId},
                {orders.saveOrder(new MediaItem().setCode("O-2").setTrackNo(Integer.valueOf(1)).setRetries(Integer.valueOf(1))
                        .setStops(stopId)).getRowId().longValue(), 1, stopStatusId}};
        for (long[] row : rows) {
            String number = orders.getOrder(row[0]).getPath();
            Reservation status = new Reservation().setLocale(number).setPath(number).setPriority(1)
                    .setInfantCount((int) row[1]).setStreet("0");
            status.setCreatedAt(row[0]);
            status.setUpdatedAt(row[2]);
            orders.saveOrderStatus(status);
        }
        ListView list = cancelTheFirstOrder(3, rows[1][0]);
        Settle.until(() -> ((OrderItem) list.getAdapter().getItem(0)).getSequence() == 0);

        // The attempt's status is gone, the earlier one and its stop are back in working status 4,
        // the other order keeps its own, and the screen shows the order out of process.
        assertNull(orders.getOrderStatus(rows[1][0]));
        assertEquals(4, orders.getOrderStatus(rows[0][0]).getInfantCount());
        assertEquals(Integer.valueOf(4), stops.getStopStatus(earlierStopStatus).getStatus());
        assertEquals(1, orders.getOrderStatus(rows[2][0]).getInfantCount());
        assertEquals(0, ((OrderItem) list.getAdapter().getItem(0)).getSequence());

        // Begun again, the revived stop hands its order on to the stop in process of its CADIS id,
        // where the order's status starts its next attempt (working status 2).
        TourRows.begin(earlierStop);
        assertEquals(stopId, orders.getOrder(rows[0][0]).getTimestamp());
        assertEquals(stopStatusId, orders.getOrderStatus(rows[0][0]).getUpdatedAt());
        assertEquals(2, orders.getOrderStatus(rows[0][0]).getInfantCount());
    }

    @Test
    public void cancellingTheOnlyOrderOfOneOfTwoBegunStopsTakesThatStopOutOfProcess() throws InterruptedException {
        // Two begun stops of the tour's container, each with one order in process (working status 1).
        new ContainerRepository().saveContainer(new DeviceInfo3().setId(Long.valueOf(0L)).setName("C-0"));
        StopRepository stops = new StopRepository();
        OrderRepository orders = new OrderRepository();
        long otherStop = stops.saveStop(new Stop().setCode("S-2").setTitle("Butcher").setCount(1).setPriority(1).setRetryCount(1)
                .setContainerId(0L)).getId().longValue();
        long otherStopStatus = stops.saveStopStatus(new OptionalRecord().setStopId(otherStop).setStatus(1)
                .setState("0")).getId().longValue();
        long[][] rows = {{stopId, stopStatusId}, {otherStop, otherStopStatus}};
        for (long[] row : rows) {
            String number = "O-" + row[0];
            long order = orders.saveOrder(new MediaItem().setCode(number).setMimeType(stops.getStop(row[0]).getCode())
                    .setTrackNo(Integer.valueOf(1)).setRetries(Integer.valueOf(1)).setStops(row[0])).getRowId().longValue();
            Reservation status = new Reservation().setLocale(number).setPath(number).setPriority(1).setInfantCount(1)
                    .setStreet("0");
            status.setCreatedAt(order);
            status.setUpdatedAt(row[1]);
            orders.saveOrderStatus(status);
            row[1] = order;
        }
        ListView list = cancelTheFirstOrder(2, rows[0][1]);
        Settle.until(() -> list.getAdapter().getItemId(0) != rows[0][1]);

        // The order stays on its stop without its status; the stop is out of process; the screen
        // goes on with the other stop's order, which keeps its own.
        assertNull(orders.getOrderStatus(rows[0][1]));
        assertEquals(stopId, orders.getOrder(rows[0][1]).getTimestamp());
        assertNull(stops.getStatusForStop(stopId));
        assertEquals(rows[1][1], list.getAdapter().getItemId(0));
        assertEquals(1, orders.getOrderStatus(rows[1][1]).getInfantCount());
    }

    @Test
    public void cancellingOneOfTwoOrdersOfABegunStopMovesItToARetryStop() throws InterruptedException {
        // The begun stop has two orders in process (working status 1).
        new ContainerRepository().saveContainer(new DeviceInfo3().setId(Long.valueOf(0L)).setName("C-0"));
        StopRepository stops = new StopRepository();
        OrderRepository orders = new OrderRepository();
        long[] rows = new long[2];
        for (int i = 0; i < rows.length; i++) {
            String number = "O-" + i;
            rows[i] = orders.saveOrder(new MediaItem().setCode(number).setMimeType("S-1").setTrackNo(Integer.valueOf(1))
                    .setRetries(Integer.valueOf(2)).setStops(stopId)).getRowId().longValue();
            Reservation status = new Reservation().setLocale(number).setPath(number).setPriority(1).setInfantCount(1)
                    .setStreet("0");
            status.setCreatedAt(rows[i]);
            status.setUpdatedAt(stopStatusId);
            orders.saveOrderStatus(status);
        }
        cancelTheFirstOrder(2, rows[0]);
        Settle.until(() -> orders.getOrder(rows[0]).getTimestamp() != stopId);

        // The order, without its status, is on a new stop of the same CADIS id, container and kind
        // (a pickup, 2); the other order stays on the begun stop.
        assertNull(orders.getOrderStatus(rows[0]));
        Stop retry = stops.getStop(orders.getOrder(rows[0]).getTimestamp());
        assertTrue(retry.getId().longValue() != stopId);
        assertEquals("S-1", retry.getCode());
        assertEquals(Long.valueOf(0L), retry.getContainerId());
        assertEquals(Integer.valueOf(2), retry.getPriority());
        assertEquals(stopId, orders.getOrder(rows[1]).getTimestamp());
    }

    /**
     * Starts the screen, waits for its rows, and cancels the first order (the given one) from its
     * menu (cancel is the third entry), answering yes to the question.
     */
    private ListView cancelTheFirstOrder(int rows, long orderId) throws InterruptedException {
        ListView list = (ListView) start().findViewById(R.id.stop_content_list);
        Settle.until(() -> list.getAdapter().getCount() >= rows);
        assertEquals(orderId, list.getAdapter().getItemId(0));
        list.getAdapter().getView(0, null, list).findViewById(R.id.stop_content_listitem_btnContextMenu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView entries = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.context_menu_lstEntries);
        assertEquals(R.id.action_order_cancel, ((ChoiceItem) entries.getAdapter().getItem(2)).getValue());
        entries.performItemClick(null, 2, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_content_btnPositive).performClick();
        return list;
    }
}
