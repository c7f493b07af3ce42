package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;

import java.util.Arrays;

import kam.android.ids.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * The two permission screens: the dialog the permission manager opens when app mode selection's
 * first login needs the phone state permission, and the one the permission notification opens
 * when the session's location tracking lacks its permissions. Each asks for the permissions, and
 * once they are granted the waiting job goes on and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    @Test
    public void theGrantedPermissionLetsTheLoginGoOn() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<AppModeSelectionActivity2> modes = Robolectric.buildActivity(AppModeSelectionActivity2.class,
                MainNavigator.Instance.appModeSelection(app)).setup();
        modes.get().findViewById(R.id.startup_btnLogin).performClick();
        Intent ask = null;
        for (int i = 0; i < 200 && ask == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            ask = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(PermissionDialogActivity.class.getName(), ask.getComponent().getClassName());

        ActivityController<PermissionDialogActivity> controller = Robolectric.buildActivity(PermissionDialogActivity.class, ask).setup();
        PermissionDialogActivity activity = controller.get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(modes.get()).getNextStartedActivity();
        }

        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        modes.pause().stop().destroy();
    }

    @Test
    public void theNotifiedLocationPermissionsStartTheTracking() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        SessionWatcherNotifier.notifyWatchers(0, false);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < 200 && shadowOf(notifications).getNotification(42) == null; i++) {
            Thread.sleep(25);
        }
        Intent ask = shadowOf(shadowOf(notifications).getNotification(42).contentIntent).getSavedIntent();

        ActivityController<PermissionNotificationActivity> controller = Robolectric.buildActivity(PermissionNotificationActivity.class, ask).setup();
        PermissionNotificationActivity activity = controller.get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        for (int i = 0; i < 200 && locations.getLocationUpdateListeners().isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        assertFalse(locations.getLocationUpdateListeners().isEmpty());
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(notifications).getNotification(42));
        SessionWatcherNotifier.notifyWatchers(1, false);
        controller.pause().stop().destroy();
    }
}
