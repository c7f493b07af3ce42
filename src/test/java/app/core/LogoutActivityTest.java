package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import de.greenrobot.event.EventBus;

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
        new BlockingSingle<Void>(SessionWatcherNotifier.notifyStateZeroAsync()).c();
        EventBus.getDefault().postSticky(new StateHolder().withState(new ConnectData().setConnectionRequired(true).setTraining(true)));
        ActivityController<LogoutActivity> controller = Robolectric.buildActivity(LogoutActivity.class,
                MainNavigator.Instance.logout(RuntimeEnvironment.getApplication())).setup();
        LogoutActivity activity = controller.get();
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertFalse(SessionManager.Instance.getSessionSnapshot().isActive());
        assertNull(SessionManager.Instance.getSessionSnapshot().getNickname());
        EventBus.getDefault().postSticky(new StateHolder().withState(new ConnectData().setConnectionRequired(false)));
        controller.pause().stop().destroy();
    }
}
