package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import kam.android.ids.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The logout screen as the dashboard opens it (MainNavigator's logout intent, no extras) for a
 * logged-in driver: the stop plugin's approval check grants, the transmission waits for an empty
 * send queue (training mode), and the finish step logs the session out and closes with RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutActivityTest {

    @Test
    public void logoutTransmitsAndLogsTheSessionOut() throws InterruptedException {
        SessionManager.Instance.getSessionSnapshot();
        SessionManager.Instance.login("driver");
        new BlockingSingle<Void>(SessionWatcherNotifier.notifyStateZeroAsync()).value();
        EventBus.getDefault().postSticky(new StateHolder().withState(new ConnectData().setConnectionRequired(true).setTraining(true)));
        ActivityController<LogoutActivity> controller = Robolectric.buildActivity(LogoutActivity.class,
                MainNavigator.Instance.logout(RuntimeEnvironment.getApplication())).setup();
        LogoutActivity activity = controller.get();
        UserScheduleActivityTest.idleUntil(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertFalse(SessionManager.Instance.getSessionSnapshot().isActive());
        assertNull(SessionManager.Instance.getSessionSnapshot().getNickname());
        EventBus.getDefault().postSticky(new StateHolder().withState(new ConnectData().setConnectionRequired(false)));
        controller.pause().stop().destroy();
    }

    /** The tour end's logout (IntentFactory3's task intent) shows its task page, the tour summary, once granted. */
    @Test
    public void theTourEndsLogoutListsTheToursTasks() throws InterruptedException {
        SessionManager.Instance.getSessionSnapshot();
        SessionManager.Instance.login("driver");
        ActivityController<LogoutActivity> controller = Robolectric.buildActivity(LogoutActivity.class,
                Screens.parceled(new IntentFactory3().createTaskIntent(RuntimeEnvironment.getApplication()))).setup();
        LogoutActivity activity = controller.get();
        UserScheduleActivityTest.idleUntil(() -> activity.findViewById(R.id.tour_summary_task_txtInfo) != null
                && ((TextView) activity.findViewById(R.id.tour_summary_task_txtInfo)).getText().length() > 0);
        assertEquals("Mandatory actions open: Mileage tourstart title, Mileage tourend title",
                ((TextView) activity.findViewById(R.id.tour_summary_task_txtInfo)).getText().toString());
        controller.pause().stop().destroy();
    }

    /** A stop still to process denies the logout; its cancel ends the screen and keeps the session. */
    @Test
    public void unprocessedStopsDenyTheLogout() throws InterruptedException {
        long containerId = new ContainerRepository().saveContainer(new DeviceInfo3().setCount(1)).getUpdatedAt();
        StopListTest.saveStop(containerId, "Bakery", 1, 1);
        SessionManager.Instance.getSessionSnapshot();
        SessionManager.Instance.login("driver");
        ActivityController<LogoutActivity> controller = Robolectric.buildActivity(LogoutActivity.class,
                MainNavigator.Instance.logout(RuntimeEnvironment.getApplication())).setup();
        LogoutActivity activity = controller.get();
        UserScheduleActivityTest.idleUntil(() -> activity.findViewById(R.id.infrastructure_logout_approval_txtResult) != null
                && ((TextView) activity.findViewById(R.id.infrastructure_logout_approval_txtResult)).getText().length() > 0);
        TextView result = (TextView) activity.findViewById(R.id.infrastructure_logout_approval_txtResult);
        assertEquals(activity.getString(R.string.infrastructure_logout_approval_denied), result.getText().toString());
        ((ViewGroup) activity.findViewById(R.id.base_cntCommandBar)).getChildAt(0).performClick();
        UserScheduleActivityTest.idleUntil(activity::isFinishing);

        // the cancel screen lets the plugins undo their preparation, then the logout ends
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(SessionManager.Instance.getSessionSnapshot().isActive());
        controller.pause().stop().destroy();
    }
}
