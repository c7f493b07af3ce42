package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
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
 * A package's photo (the stop in process's package action "add photo" opens TaskLaunchActivity for
 * the package): the photo task comes up for the package, with its add-photo command.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskLaunchActivityTest {

    private ActivityController<StopProcessActivity> process;
    private ActivityController<TaskLaunchActivity> task;

    @After
    public void closeTheScreens() {
        task.pause().stop().destroy();
        process.pause().stop().destroy();
        PluginRegistry.INSTANCE.unregisterInstance(SessionFactory.class);
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void thePackagesPhotoTaskComesUp() throws InterruptedException {
        DataProviderLocator.Instance.setRepository(new DataProviderFactory());
        PluginRegistry.INSTANCE.registerInstance(SessionFactory.class, new NetworkStatusControllerFactory());
        long stopId = TourRows.stop();
        MediaItem order = TourRows.order(stopId);
        StoreHolder2.Instance.getStore().getLoadCounter().insertPackage(new Passenger()
                .setLoyaltyPoints(order.getRowId().longValue()).setLastName("B-1").setAge(Integer.valueOf(1)));
        TourRows.begin(stopId);

        // The stop in process, its packages unfolded.
        Intent intent = MainNavigator.Instance.stopProcess(RuntimeEnvironment.getApplication());
        intent.putExtra("kam.android.rio.app.stop_preview.packages_shown", true);
        process = Robolectric.buildActivity(StopProcessActivity.class, intent).setup();
        StopDetailsPresenter3 presenter = (StopDetailsPresenter3) process.get().presenter;
        for (int i = 0; i < 100 && presenter.model == null; i++) {
            idle();
        }
        idle();
        ListView list = (ListView) process.get().findViewById(R.id.stop_content_list);
        OrderContentItem pkg = null;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof OrderContentItem) {
                pkg = (OrderContentItem) list.getAdapter().getItem(i);
            }
        }
        presenter.onPackageAction(R.id.action_package_add_photo, presenter.new PackageListEvent(Collections.singletonList(pkg)));
        Intent launch = shadowOf(process.get()).getNextStartedActivity();

        task = Robolectric.buildActivity(TaskLaunchActivity.class, launch).setup();
        for (int i = 0; i < 100 && task.get().findViewById(R.id.photodoc_action_add_photo) == null; i++) {
            idle();
        }

        assertTrue(task.get().getSupportFragmentManager().getFragments().get(0) instanceof PhotoDocFragment);
        assertEquals(task.get().getString(R.string.action_add_photo),
                ((TextView) task.get().findViewById(R.id.action_button_txtAction)).getText().toString());
    }
}
