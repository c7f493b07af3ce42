package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import kam.android.ids.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.CountDownLatch;

import rx.Scheduler;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * The login screen (BaseActivity2 with LoginPresenterImpl) as the application opens it on a
 * device that is not yet registered: the presenter fills the screen from the stored login info
 * (the stored vehicle on the vehicle line, no org unit, credentials hidden for an unverified
 * device, no vehicle in the driver field) and starts the automatic login,
 * which fails without a login token (CADIS-2000) and, once communication has stopped, shows the
 * login failure notice.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void theUnregisteredDeviceGetsTheLoginFailureNotice() throws InterruptedException {
        SessionManager.Instance.getSession().setWebSite("V1"); // the vehicle a registration stores
        SessionManager.Instance.commit();
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();
        assertTrue(activity.presenter instanceof LoginPresenterImpl);

        // The login info and the login's failure arrive from worker threads on the main looper.
        Dialog notice = null;
        for (int i = 0; i < 200 && notice == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            notice = ShadowDialog.getLatestDialog();
        }

        assertEquals(activity.getString(R.string.login_orgUnit) + ": -",
                ((TextView) activity.findViewById(R.id.login_txtOrgUnit)).getText().toString());
        assertEquals(activity.getString(R.string.login_vehicle) + ": V1",
                ((TextView) activity.findViewById(R.id.login_txtVehicle)).getText().toString());
        assertEquals("", activity.usernameField.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.login_cntCredentials).getVisibility());
        assertNotNull(notice);
        assertEquals("CADIS-2000", ((TextView) notice.findViewById(R.id.alert_content_txtTitle)).getText().toString());
        assertEquals(activity.getString(R.string.login_error_login_failed),
                ((TextView) notice.findViewById(R.id.alert_content_txtMessage)).getText().toString());

        // A network change reaches the presenter through the EventBus; the credentials of the
        // unverified device stay hidden.
        NetworkMonitor.INSTANCE.broadcastStatus(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.login_cntCredentials).getVisibility());
        controller.pause().stop().destroy();
    }

    /**
     * Back pressed while the automatic login's authentication runs is swallowed: the login is not
     * restarted, and the authentication's failure then shows its notice.
     */
    @Test
    public void backDuringTheAuthenticationIsSwallowed() throws InterruptedException {
        // As in a fresh process, no authentication is in flight. The first test's network change
        // starts one; closed before its result, the screen leaves it registered, and its result,
        // if still bound for the main looper that Robolectric empties between tests, never comes:
        // this screen would reattach to it instead of starting the one held below.
        RequestRegistry.Instance.unregister("LOGIN_AUTH");
        // The authentication waits until the back press, on whichever thread it is scheduled from.
        CountDownLatch backPressed = new CountDownLatch(1);
        Scheduler io = Schedulers.from(task -> new Thread(() -> {
            try {
                backPressed.await();
            } catch (InterruptedException e) {
                return;
            }
            task.run();
        }).start());
        RxJavaHooks.setOnIOScheduler(scheduler -> io);
        ActivityController<LoginActivity> controller;
        try {
            controller = Robolectric.buildActivity(LoginActivity.class).setup();
            Settle.until(() -> RequestRegistry.Instance.find("LOGIN_AUTH") != null);
        } finally {
            RxJavaHooks.reset();
        }
        LoginActivity activity = controller.get();
        assertNotNull(RequestRegistry.Instance.find("LOGIN_AUTH"));
        activity.onBackPressed();
        backPressed.countDown();

        Settle.until(() -> ShadowDialog.getLatestDialog() != null);
        assertNotNull(ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());
        controller.pause().stop().destroy();
    }
}
