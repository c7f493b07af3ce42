package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import de.greenrobot.event.EventBus;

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
        PluginRegistry.INSTANCE.registerInstance(SessionFactory.class, new NetworkStatusControllerFactory());
        SessionStore.INSTANCE.setEntries(Collections.singletonList("Terminal"));
        EventBus.getDefault().postSticky(new StateHolder().withState(new ConnectData().setConnectionRequired(true).setTraining(true)));
        for (int i = 0; i < 100 && !CommunicationManager.INSTANCE.isConnected(); i++) {
            Thread.sleep(50);
        }
    }

    @After
    public void closeTheScreen() throws InterruptedException {
        controller.pause().stop().destroy();
        PluginRegistry.INSTANCE.unregisterInstance(SessionFactory.class);
        ApiHolder.getInstance().clear();
        EventBus.getDefault().postSticky(new StateHolder().withState(new ConnectData().setConnectionRequired(false)));
        for (int i = 0; i < 100 && CommunicationManager.INSTANCE.isInitialized(); i++) {
            Thread.sleep(50);
        }
    }

    /** The statuses, sub statuses and the sync run on the task executor. */
    private static void awaitList(ListView list, String first) throws InterruptedException {
        for (int i = 0; i < 100 && !(list.getCount() > 0
                && first.equals(((StatusOption) list.getAdapter().getItem(0)).getOptionId())); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theChosenStatusIsSetOnTheOrderAndItsPackages() throws InterruptedException {
        long containerId = new ContainerRepository().saveContainer(new DeviceInfo3().setCount(1)).getUpdatedAt();
        Stop stop = new StopRepository().saveStop(new Stop().setCode("S-1").setTitle("Bakery").setCount(1)
                .setPriority(1).setRetryCount(1).setContainerId(containerId));
        new StopRepository().saveStopStatus(new OptionalRecord().setStopId(stop.getId().longValue())
                .setStatus(Integer.valueOf(1)).setState("0"));
        long orderId = new OrderRepository().saveOrder(new MediaItem().setCode("O-1").setPath("4711")
                .setTrackNo(Integer.valueOf(1)).setRetries(Integer.valueOf(1)).setStops(stop.getId().longValue()))
                .getId().longValue();
        Reservation status = new Reservation().setLocale("4711").setCountry("4711").setPriority(1)
                .setSummary("0").setNotes("0").setStreet("0");
        status.setCreatedAt(orderId);
        new OrderRepository().saveOrderStatus(status);
        Passenger parcel = new PackageRepository().insertPackage(new Passenger().setLoyaltyPoints(orderId));
        new PackageRepository().insertPackageStatus(new Subscription3().setStartTime(parcel.getId().longValue())
                .setOwnerId(status.getBookingId()).setKind("0").setStatus("B-1").setQuantity(Integer.valueOf(1)));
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
        List<Subscription3> packages = new PackageRepository().loadSubscriptions(status.getBookingId()).toList().toBlocking().single();
        assertEquals("1", packages.get(0).getKind());
    }
}
