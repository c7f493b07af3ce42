package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import kam.android.ids.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * App mode selection as registration and the login-expired retry open it
 * (MainNavigator.appModeSelection): it shows the registered vehicle (the session as the screen's
 * switch to login mode reloads it from its store); the first login on a device without a client id
 * asks for the phone state permission, stores the device's id and opens the login screen outside
 * training.
 */
@RunWith(RobolectricTestRunner.class)
public class AppModeSelectionActivity2Test {

    @Test
    public void firstLoginStoresTheClientIdAndOpensLogin() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SettingsStore settings = new SettingsStore(StoreHolder2.Instance.getStore());
        assertTrue(StringUtils.isEmpty(settings.readSettings().getPostalCode()));
        SessionManager.Instance.getSession().setWebSite("V1"); // the vehicle a registration stores
        SessionManager.Instance.commit();
        ActivityController<AppModeSelectionActivity2> controller = Robolectric.buildActivity(AppModeSelectionActivity2.class,
                MainNavigator.Instance.appModeSelection(app)).setup();
        AppModeSelectionActivity2 activity = controller.get();
        assertEquals(activity.getString(R.string.login_vehicle) + ": V1",
                ((TextView) activity.findViewById(R.id.appmode_selection_txtVehicle)).getText().toString());

        activity.findViewById(R.id.startup_btnLogin).performClick();
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }

        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("isTraining", true));
        assertFalse(StringUtils.isEmpty(settings.readSettings().getPostalCode()));
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
    }

    /**
     * The switch to login mode that the screen makes (a new session store) comes while another
     * thread holds the session: that thread's commit fails, as the session was dropped, but frees
     * the session for the next one.
     */
    @Test
    public void aSessionHeldWhileTheModeSwitchesIsFreedByItsCommit() throws InterruptedException {
        SessionManager.Instance.getSession();
        ModeHolder.Instance.applyTestMode(false);
        assertThrows(IllegalStateException.class, SessionManager.Instance::commit);

        Thread other = new Thread(() -> {
            SessionManager.Instance.getSession().setWebSite("V2");
            SessionManager.Instance.commit();
        });
        other.start();
        other.join(5000);
        assertFalse(other.isAlive());
    }
}
