package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.List;

import kam.android.ids.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The phone AVIS (PhoneAvisActivity with the "stopId" the driver AVIS list hands it): confirming
 * sends the AVIS with the entered text for the stop's order that asks for one, marks that order's
 * AVIS request done and finishes OK.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneAvisActivityTest {

    private ActivityController<PhoneAvisActivity> controller;

    @After
    public void closeTheScreen() {
        controller.pause().stop().destroy();
    }

    @Test
    public void confirmingSendsTheAvisAndMarksTheRequestDone() throws InterruptedException {
        long containerId = new ContainerRepository().saveContainer(new DeviceInfo3().setCount(1)).getUpdatedAt();
        Stop stop = new StopRepository().saveStop(new Stop().setCode("S-1").setTitle("Bakery").setLabel("Anna")
                .setCount(1).setPriority(1).setRetryCount(1).setContainerId(containerId));
        long orderId = new OrderRepository().saveOrder(new MediaItem().setCode("4711").setPath("4711")
                .setTrackNo(Integer.valueOf(1)).setRetries(Integer.valueOf(1)).setSyncState(1)
                .setStops(stop.getId().longValue())).getId().longValue();
        // The order's feature row that asks for a driver AVIS.
        new OrderFeatureRepository().save(new Receipt().setCreatedAt(orderId).setAmount("FAHRERAVIS").setPaid(Boolean.TRUE));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneAvisActivity.class)
                .putExtra("stopId", stop.getId().longValue());
        controller = Robolectric.buildActivity(PhoneAvisActivity.class, intent).create().start().postCreate(null).resume().visible();
        Activity activity = controller.get();
        ((EditText) activity.findViewById(R.id.phone_avis_contact)).setText("0171 555");
        ((ViewGroup) activity.findViewById(R.id.base_cntCommandBar)).getChildAt(0).performClick();
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<Receipt> features = new OrderFeatureRepository().observeReceipts(orderId).toList().toBlocking().single();
        assertEquals(1, features.size());
        assertEquals("DRIVER_AVIS_DONE", features.get(0).getAmount());
    }
}
