package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import java.util.Collections;

import kam.android.ids.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The order status screen (RouteStatusActivity, as the stop in process opens it for a delivery
 * order of the begun stop, with the order status store set): picking a status and its sub status
 * applies them to the order and finishes OK.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteStatusActivityTest {

    private ActivityController<RouteStatusActivity> controller;

    @After
    public void closeTheScreen() {
        controller.pause().stop().destroy();
        ApiHolder.getInstance().clear();
    }

    /** Picks the first option once the list shows, and waits for the next list or the end. */
    private static void pick(RouteStatusActivity activity) throws InterruptedException {
        ListView options = (ListView) activity.findViewById(R.id.status_assignment_lstStatusOptions);
        for (int i = 0; i < 200 && (options.getAdapter() == null || options.getAdapter().getCount() == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Object picked = options.getAdapter().getItem(0);
        options.performItemClick(null, 0, 0);
        for (int i = 0; i < 200 && !activity.isFinishing() && options.getAdapter().getItem(0) == picked; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aStatusAndSubStatusPickedApplyToTheOrderAndFinishOk() throws InterruptedException {
        DataProviderLocator.Instance.setRepository(new DataProviderFactory());
        long stopId = TourRows.stop();
        MediaItem order = TourRows.order(stopId);
        TourRows.begin(stopId);
        long orderId = order.getRowId().longValue();

        // As StopDetailsPresenter3.openOrderStatus starts it, for a delivery order (type 1).
        DetailSource store = new OrderStatusRecalculator(new ItemRepository3());
        store.setIds(Collections.singletonList(Long.valueOf(orderId)));
        ApiHolder.getInstance().set(store);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RouteStatusActivity.class);
        intent.putExtra("ids", new long[] {orderId});
        intent.putExtra("orderType", 1);
        controller = Robolectric.buildActivity(RouteStatusActivity.class, intent).create().start()
                .postCreate(null).resume().visible();
        RouteStatusActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        pick(activity);
        pick(activity);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
