package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import kam.android.ids.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The login-expired screen as the authentication error notification opens it: it shows the error
 * code, and its retry logs the session out and reopens app mode selection in a fresh task.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginExpiredActivityTest {

    @Test
    public void retryLogsOutAndReopensAppModeSelection() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        SessionManager.Instance.getSessionSnapshot();
        SessionManager.Instance.login("driver");
        new AuthenticationErrorNotifier(context).showAuthenticationError(2301);
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = shadowOf(shadowOf(notifications).getNotification(3002).contentIntent).getSavedIntent();

        ActivityController<LoginExpiredActivity> controller = Robolectric.buildActivity(LoginExpiredActivity.class, intent).setup();
        LoginExpiredActivity activity = controller.get();
        assertEquals("2301", ((TextView) activity.findViewById(R.id.login_expired_txtDetail)).getText().toString());

        ((ViewGroup) activity.findViewById(R.id.base_cntCommandBar)).getChildAt(0).performClick();
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(activity.isFinishing());
        assertFalse(SessionManager.Instance.getSessionSnapshot().isActive());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainNavigator.Instance.appModeSelection(context).getComponent(), next.getComponent());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        controller.pause().stop().destroy();
    }
}
