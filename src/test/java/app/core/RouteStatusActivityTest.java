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
import org.robolectric.shadows.ShadowDialog;

/**
 * The order status screen (RouteStatusActivity), as the stop in process opens it: the menu of a
 * delivery order of the begun stop offers to set its status, which opens the screen for the
 * order's type (the order's status looked up by the order, whose id is not its status key);
 * picking a status and its sub status applies them to the order and finishes OK.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteStatusActivityTest {

    private ActivityController<StopProcessActivity> stopInProcess;
    private ActivityController<RouteStatusActivity> controller;

    @After
    public void closeTheScreens() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (stopInProcess != null) {
            stopInProcess.pause().stop().destroy();
        }
        ApiHolder.getInstance().clear();
    }

    private static void waitFor(ListView list) throws InterruptedException {
        for (int i = 0; i < 200 && (list.getAdapter() == null || list.getAdapter().getCount() == 0 || list.getChildCount() == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Picks the first option once the list shows, and waits for the next list or the end. */
    private static void pick(RouteStatusActivity activity) throws InterruptedException {
        ListView options = (ListView) activity.findViewById(R.id.status_assignment_lstStatusOptions);
        waitFor(options);
        Object picked = options.getAdapter().getItem(0);
        options.performItemClick(null, 0, 0);
        for (int i = 0; i < 200 && !activity.isFinishing() && options.getAdapter().getItem(0) == picked; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theOrdersMenuSetsAStatusAndSubStatusAndTheScreenFinishesOk() throws InterruptedException {
        // An order of another stop first, so that the begun order's status key is not its id, as
        // in a downloaded tour.
        TourRows.order(TourRows.stop());
        long stopId = TourRows.stop();
        long orderId = TourRows.order(stopId).getRowId().longValue();
        TourRows.begin(stopId);
        // Its status code "0" with sub status "0": none set yet.
        OrderRepository orders = new OrderRepository();
        orders.saveOrderStatus(orders.getOrderStatus(orderId).setStreet("0").setZipCode("0"));

        stopInProcess = Robolectric.buildActivity(StopProcessActivity.class,
                MainNavigator.Instance.stopProcess(RuntimeEnvironment.getApplication())).create().start()
                .postCreate(null).resume().visible();
        StopProcessActivity stop = stopInProcess.get();
        ListView content = (ListView) stop.findViewById(R.id.stop_content_list);
        // The order's row laid out above the list's footer.
        Settle.until(() -> content.getChildCount() > 1);
        content.getChildAt(0).findViewById(R.id.stop_content_listitem_btnContextMenu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView entries = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.context_menu_lstEntries);
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            if (((ChoiceItem) entries.getAdapter().getItem(i)).getValue() == R.id.action_order_set_status) {
                entries.performItemClick(null, i, 0);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(stop).getNextStartedActivity();
        assertEquals(RouteStatusActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("orderType", 0));

        controller = Robolectric.buildActivity(RouteStatusActivity.class, Screens.parceled(intent)).create().start()
                .postCreate(null).resume().visible();
        RouteStatusActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        pick(activity);
        pick(activity);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Reservation set = orders.getOrderStatus(orderId);
        assertEquals("1|0", set.getStreet() + "|" + set.getZipCode());
    }
}
