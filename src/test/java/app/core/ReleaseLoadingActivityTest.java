package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The loading list release (ReleaseLoadingActivity, started from the container list with the
 * container "ids" and "inProcess"), on a logged-in training device (its communication started):
 * the command releases the stored container (its version and journey settled), hands the release
 * telegram to the communication and finishes OK.
 */
@RunWith(RobolectricTestRunner.class)
public class ReleaseLoadingActivityTest {

    private ActivityController<ReleaseLoadingActivity> controller;

    @Before
    public void startTheCommunication() throws InterruptedException {
        TrainingCommunication.start();
    }

    @After
    public void closeTheScreenAndStopTheCommunication() throws InterruptedException {
        controller.pause().stop().destroy();
        PluginRegistry.INSTANCE.unregisterInstance(SessionFactory.class);
        TrainingCommunication.stop();
    }

    @Test
    public void theCommandReleasesTheContainerAndFinishesOk() throws InterruptedException {
        PluginRegistry.INSTANCE.registerInstance(SessionFactory.class, new NetworkStatusControllerFactory());
        ContainerRepository containers = new ContainerRepository();
        containers.saveContainer(new DeviceInfo3().setId(Long.valueOf(7L)).setName("C-7").setLimit(3).setPriority(1));
        containers.saveLocation(new Journey().setDepartureTime(7L).setDistance(7L).setPassengers(1).setRouteId("R1"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReleaseLoadingActivity.class)
                .putExtra("ids", new long[] {7L})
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
        assertEquals(0, containers.findContainer(7L).getPriority());
        assertEquals(2, containers.findLocation(7L).getPassengers().intValue());
    }
}
