package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The loading list release (ReleaseLoadingActivity, started from the container list with the
 * container "ids" and "inProcess"), on a device online against the stand-in server: the command
 * releases two stored containers with a begun stop each (their version and journey settled), their
 * BEND_R telegrams reach the server, and the screen finishes OK.
 */
@RunWith(RobolectricTestRunner.class)
public class ReleaseLoadingActivityTest {

    @Rule
    public final OnlineSession online = new OnlineSession("device-3");

    private ActivityController<ReleaseLoadingActivity> controller;

    @After
    public void closeTheScreen() {
        controller.pause().stop().destroy();
    }

    @Test
    public void theCommandReleasesTheContainerAndFinishesOk() throws InterruptedException {
        ContainerRepository containers = new ContainerRepository();
        for (long id = 7; id <= 8; id++) {
            containers.saveContainer(new DeviceInfo3().setId(Long.valueOf(id)).setName("C-" + id).setTitle("EXT-" + id).setLimit(3).setPriority(1));
            containers.saveLocation(new Journey().setDepartureTime(id).setDistance(id).setPassengers(1).setRouteId("R1"));
            TourRows.begunStop(id, "S-" + id);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReleaseLoadingActivity.class)
                .putExtra("ids", new long[] {7L, 8L})
                .putExtra("inProcess", true);
        controller = Robolectric.buildActivity(ReleaseLoadingActivity.class, intent).setup();
        ReleaseLoadingActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        ((ReleaseLoadingPresenter) activity.presenter).startRelease();
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        for (long id = 7; id <= 8; id++) {
            assertEquals(0, containers.findContainer(id).getPriority());
            assertEquals(2, containers.findLocation(id).getPassengers().intValue());
        }
        assertTrue(online.received("BEND_R").body.contains("|EXT-7|"));
    }
}
