package app.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import kam.android.ids.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import de.greenrobot.event.EventBus;

/**
 * The stop preview (StopPreviewActivity, as the stop list opens it with the stop's id): the stop
 * comes up with its orders, each marked with its type and its package count, and (packages shown)
 * their packages with their barcodes and status texts; its command begins the stop (a status
 * record in working state 1, a status for each order, expecting the order's packages) and opens
 * the stop in process. On a tour of three stops (none begun), a scanned package of another stop
 * asks whether to open that stop and opens its preview; the stop's own package begins the stop and
 * opens the stop in process.
 */
@RunWith(RobolectricTestRunner.class)
public class StopPreviewActivityTest {

    private ActivityController<StopPreviewActivity> controller;

    @Rule
    public final Screens screens = new Screens();

    @After
    public void closeTheScreen() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theCommandBeginsTheStopAndOpensItInProcess() throws InterruptedException {
        long stopId = TourRows.stop();
        MediaItem order = new OrderRepository().saveOrder(TourRows.order(stopId).setTrackNo(Integer.valueOf(3)));
        Passenger pkg = new PackageRepository().insertPackage(new Passenger().setDisplayName("PKG-1")
                .setLevel(order.getRowId()).setStatus(Integer.valueOf(1)));
        new PackageRepository().insertPackageStatus(new Subscription3().setStartTime(pkg.getPassengerId().longValue())
                .setKind("1"));
        DataCapturePrefs.setDisplayPackages(true);

        Intent intent = MainNavigator.Instance.stopPreview(RuntimeEnvironment.getApplication());
        intent.putExtra("stopId", stopId);
        controller = Robolectric.buildActivity(StopPreviewActivity.class, intent).create().start()
                .postCreate(null).resume().visible();
        StopPreviewActivity activity = controller.get();
        ViewGroup commandBar = (ViewGroup) activity.findViewById(R.id.base_cntCommandBar);
        for (int i = 0; i < 100 && commandBar.getChildCount() == 0; i++) {
            idle();
        }
        assertEquals("Bakery", ((TextView) activity.findViewById(R.id.stop_description_txtName)).getText().toString());
        ListView list = (ListView) activity.findViewById(R.id.stop_content_list);
        assertEquals(2, list.getAdapter().getCount());
        View orderRow = list.getAdapter().getView(0, null, list);
        assertEquals(activity.getString(DetailResources.OrderLoadingResources.getKindLabel(1)),
                orderRow.findViewById(R.id.stop_content_listitem_imgOrderType).getContentDescription());
        assertEquals("1", ((TextView) orderRow.findViewById(R.id.stop_content_listitem_txtPackageSummary)).getText().toString());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("PKG-1", ((TextView) row.findViewById(R.id.order_content_listitem_txtDescription)).getText().toString());
        assertEquals(activity.getString(R.string.status_package_delivery_delivered),
                ((TextView) row.findViewById(R.id.order_content_listitem_txtSubStatus)).getText().toString());

        commandBar.getChildAt(0).performClick();
        for (int i = 0; i < 100 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            idle();
        }

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StopProcessActivity.class.getName(), next.getComponent().getClassName());
        OptionalRecord status = new StopRepository().getStatusForStop(stopId);
        assertEquals(Integer.valueOf(1), status.getStatus());
        Reservation orderStatus = StoreHolder2.Instance.getStore().getChainTable().getOrderStatus(order.getRowId());
        assertEquals(status.getId(), Long.valueOf(orderStatus.getUpdatedAt()));
        assertEquals(3, orderStatus.getSortIndex());
    }

    @Test
    public void aScannedPackageOpensItsOtherStopOrBeginsTheOwnStop() throws InterruptedException {
        long[] stops = new long[3];
        for (int i = 0; i < 3; i++) {
            stops[i] = TourRows.stop();
            new PackageRepository().insertPackage(new Passenger().setDisplayName("PKG-" + i)
                    .setLevel(TourRows.order(stops[i]).getRowId()).setStatus(Integer.valueOf(1)));
        }
        Intent row = MainNavigator.Instance.stopPreview(RuntimeEnvironment.getApplication()).putExtra("stopId", stops[0]);
        StopPreviewActivity activity = screens.open(StopPreviewActivity.class, row);

        EventBus.getDefault().post(new ScanEvent("PKG-1", BarcodeSource.MANUAL));
        Settle.until(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_content_btnPositive).performClick();
        Intent other = shadowOf(activity).getNextStartedActivity();
        assertEquals(StopPreviewActivity.class.getName(), other.getComponent().getClassName());
        assertEquals(stops[1], other.getLongExtra("stopId", 0L));

        EventBus.getDefault().post(new ScanEvent("PKG-0", BarcodeSource.MANUAL));
        Settle.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(StopProcessActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Integer.valueOf(1), new StopRepository().getStatusForStop(stops[0]).getStatus());
    }
}
