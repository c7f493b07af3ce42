package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The tour-end task summary: with the empty task holder the application registers, the screen's
 * presenter finds no task when the screen resumes and closes it with RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
public class TourSummaryActivityTest {

    @Before
    public void registerPlugins() {
        PluginRegistry.INSTANCE.registerInstance(SessionFactory.class, new NetworkStatusControllerFactory());
    }

    private ActivityController<TourSummaryActivity> controller;

    @After
    public void closeScreenAndUnregister() {
        // The resumed screen is registered on the EventBus until it is paused and destroyed.
        controller.pause().stop().destroy();
        PluginRegistry.INSTANCE.unregisterInstance(SessionFactory.class);
    }

    @Test
    public void withoutTasksTheSummaryClosesWithResultOk() {
        controller = Robolectric.buildActivity(TourSummaryActivity.class).create().start().postCreate(null).resume();
        TourSummaryActivity activity = controller.get();

        assertTrue(activity.presenter instanceof TourStepPresenter);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
