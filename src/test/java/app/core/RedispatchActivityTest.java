package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.Arrays;

import kam.android.ids.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The redispatch, against the replacement server: the master data screen as the redispatch
 * preference opens it sends the UMDISPO_STAMMDATEN_R request over the push channel and stores the
 * vehicles of the server's answer; the redispatch screen as the stop list's redispatch action opens
 * it (itemType 1, the stop ids) lists the stop's orders, and its command hands them to the chosen
 * vehicle in a UMDISPO telegram that reaches the server, and answers RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
public class RedispatchActivityTest {

    @Rule
    public final OnlineSession online = new OnlineSession("device-7");

    @Test
    public void theStopsOrdersGoToAVehicleOfTheServer() throws InterruptedException {
        ActivityController<RedispatchMasterdataActivity> masterdata = Robolectric.buildActivity(RedispatchMasterdataActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RedispatchMasterdataActivity.class)).setup();
        PushServerTest.waitFor(masterdata.get()::isFinishing);
        assertTrue(masterdata.get().isFinishing());
        assertEquals(Arrays.asList("TRUCK-7", "TRUCK-9"), new OrderRedispatcher().getVehicles());
        masterdata.pause().stop().destroy();

        long containerId = new ContainerRepository().saveContainer(new DeviceInfo3().setCount(1)).getUpdatedAt();
        Stop stop = StopListTest.saveStop(containerId, "Bakery", 1, 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RedispatchActivity.class)
                .putExtra("itemType", 1).putExtra("stopIds", new long[] {stop.getId()});
        ActivityController<RedispatchActivity> controller = Robolectric.buildActivity(RedispatchActivity.class, intent).setup();
        RedispatchActivity activity = controller.get();
        assertEquals(2, ((ListView) activity.findViewById(R.id.redispatch_cntOrderList)).getAdapter().getCount());
        ViewGroup bar = (ViewGroup) activity.findViewById(R.id.base_cntCommandBar);
        bar.getChildAt(0).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        PushServerTest.waitFor(() -> online.server.state().telegrams().stream().anyMatch(t -> t.type().equals("UMDISPO")));
        String redispatch = online.server.state().telegrams().stream().filter(t -> t.type().equals("UMDISPO")).findFirst().get().body;
        assertTrue(redispatch, redispatch.startsWith("UMDISPO|O-Bakery0|TRUCK-"));
        controller.pause().stop().destroy();
    }
}
