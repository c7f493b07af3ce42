package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The redispatch master data screen as the redispatch preference opens it, against the
 * replacement server: it sends the UMDISPO_STAMMDATEN_R request over the push channel, and the
 * server's answer stores the vehicles it names for the redispatch screen and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RedispatchMasterdataActivityTest {

    @Rule
    public final OnlineSession online = new OnlineSession("device-7");

    @Test
    public void theServersVehiclesAreStored() throws Exception {
        ActivityController<RedispatchMasterdataActivity> controller = Robolectric.buildActivity(RedispatchMasterdataActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RedispatchMasterdataActivity.class)).setup();
        PushServerTest.waitFor(controller.get()::isFinishing);

        assertTrue(controller.get().isFinishing());
        assertEquals(Arrays.asList("TRUCK-7", "TRUCK-9"), new OrderRedispatcher().getVehicles());
        controller.pause().stop().destroy();
    }
}
