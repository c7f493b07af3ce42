package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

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
 * The stop status (OrderProcessingActivity, as the stop details open it with the stop's order
 * ids): the chosen status and sub status are recalculated on the orders' stored status rows, and
 * the screen finishes OK.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderProcessingActivityTest {

    private ActivityController<OrderProcessingActivity> controller;

    @After
    public void closeTheScreen() {
        controller.pause().stop().destroy();
        ItemSource.getInstance().reset();
    }

    /** The statuses, sub statuses and the recalculation run on the task executor. */
    private static void awaitList(ListView list, String first) throws InterruptedException {
        Settle.until(() -> list.getCount() > 0
                && first.equals(((StatusOption) list.getAdapter().getItem(0)).getOptionId()));
    }

    @Test
    public void theChosenStopStatusIsStoredOnTheOrders() throws InterruptedException {
        MediaItem order = new OrderRepository().saveOrder(new MediaItem().setCode("O-1").setPath("4711")
                .setTrackNo(Integer.valueOf(1)).setRetries(Integer.valueOf(1)).setStops(99L));
        Reservation status = new Reservation().setLocale("4711").setCountry("4711").setPriority(1)
                .setSummary("0").setNotes("0").setStreet("0");
        status.setCreatedAt(order.getId().longValue());
        new OrderRepository().saveOrderStatus(status);
        long orderId = order.getId().longValue();
        // As StopDetailsPresenter3.openStopStatus: the key holder first, then the screen.
        ItemKeyHolder stops = new StopKeyStore(new StopRepositoryImpl());
        stops.setIds(Collections.singletonList(Long.valueOf(orderId)));
        ItemSource.getInstance().setSelection(stops);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderProcessingActivity.class)
                .putExtra("ids", new long[] {orderId}).putExtra("orderType", 1).putExtra("stopType", 1);
        controller = Robolectric.buildActivity(OrderProcessingActivity.class, intent)
                .create().start().postCreate(null).resume().visible();
        Activity activity = controller.get();
        ListView list = (ListView) activity.findViewById(R.id.status_assignment_lstStatusOptions);

        awaitList(list, "1");
        TextView header = (TextView) activity.findViewById(R.id.task_header_txtDescription);
        // The list shows at once, the stop's header when its load on the task executor is back.
        Settle.until(() -> header.length() > 0);
        assertEquals("4711", header.getText().toString());
        list.performItemClick(null, 0, 0);
        awaitList(list, "0");
        Thread.sleep(600); // the list's click throttle
        list.performItemClick(null, 0, 0);
        Settle.until(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Reservation stored = new OrderRepository().getOrderStatus(orderId);
        assertEquals("1", stored.getStreet());
        assertEquals("0", stored.getZipCode());
    }
}
