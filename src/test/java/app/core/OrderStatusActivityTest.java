package app.core;

import static app.core.StatusScreens.awaitList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import java.util.Collections;
import java.util.List;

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
 * The order status (OrderStatusActivity, as the stop preview opens it for its orders with the
 * order sync in ApiHolder): the chosen status and sub status are set on the order's status row and
 * on its packages, the status telegram goes out through the (training) communication, and the
 * screen finishes OK.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderStatusActivityTest {

    private ActivityController<OrderStatusActivity> controller;

    @Before
    public void startTheCommunication() throws InterruptedException {
        StatusScreens.startCommunication();
    }

    @After
    public void closeTheScreen() throws InterruptedException {
        controller.pause().stop().destroy();
        ApiHolder.getInstance().clear();
        StatusScreens.stopCommunication();
    }

    @Test
    public void theChosenStatusIsSetOnTheOrderAndItsPackages() throws InterruptedException {
        Subscription3 parcel = StatusScreens.packageOfAnOrder();
        long orderId = new OrderRepository().getOrderStatusById(parcel.getOwnerId().longValue()).getCreatedAt();
        // As StopPreviewPresenter.setOrdersStatus: the order sync first, then the screen.
        DetailSource orders = new SyncRepository(new ItemRepository3());
        orders.setIds(Collections.singletonList(Long.valueOf(orderId)));
        ApiHolder.getInstance().set(orders);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderStatusActivity.class)
                .putExtra("ids", new long[] {orderId}).putExtra("orderType", 1);
        controller = Robolectric.buildActivity(OrderStatusActivity.class, intent)
                .create().start().postCreate(null).resume().visible();
        Activity activity = controller.get();
        ListView list = (ListView) activity.findViewById(R.id.status_assignment_lstStatusOptions);

        awaitList(list, "1");
        list.performItemClick(null, 0, 0);
        awaitList(list, "0");
        Thread.sleep(600); // the list's click throttle
        list.performItemClick(null, 0, 0);
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Reservation stored = new OrderRepository().getOrderStatus(orderId);
        assertEquals("1", stored.getStreet());
        assertEquals("0", stored.getZipCode());
        List<Subscription3> packages = new PackageRepository().loadSubscriptions(parcel.getOwnerId()).toList().toBlocking().single();
        assertEquals("1", packages.get(0).getKind());
    }
}
