package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.PowerManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowPowerManager;

import kam.android.lima.daos.GpsTrackingPositionDao;

@RunWith(RobolectricTestRunner.class)
public class LocationTrackerTest {

    /**
     * When a session starts, the application's status listeners start the location provider and
     * the tracker; a GPS fix the provider gets is stored as a tracking position to send.
     */
    @Test
    public void aGpsFixIsStoredAsATrackingPositionOnceTheSessionStarts() throws Exception {
        GpsTrackingPositionDao positions = DaoManager.INSTANCE.getDaoSession().getGpsTrackingPositionDao();
        positions.deleteAll();
        ShadowLocationManager locations = startTracking(RuntimeEnvironment.getApplication());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(49.4521);
        fix.setLongitude(11.0767);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        locations.simulateLocation(fix);
        for (int i = 0; i < 100 && positions.count() == 0; i++) {
            Thread.sleep(20);
        }
        SessionWatcherNotifier.notifyWatchers(1, false);

        List<GpsTrackingPosition> stored = positions.queryBuilder().where(GpsTrackingPositionDao.Properties.latitude.eq(49.4521), GpsTrackingPositionDao.Properties.longitude.eq(11.0767)).list();
        assertEquals(1, stored.size());
        assertEquals(Long.valueOf(fix.getTime()), stored.get(0).getTimestamp());
    }

    /**
     * The location service as the tracker's visibility handler starts it: while the session tracks
     * the position, the app going to the background starts the service in the foreground with the
     * tracking notification, and coming back stops it.
     */
    @Test
    public void trackingGoesToTheForegroundWhileTheAppIsInTheBackground() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        startTracking(app);

        ActivityController<StandardSettingsActivity> screen = Robolectric.buildActivity(StandardSettingsActivity.class).setup();
        assertEquals("action_stop", nextLocationServiceIntent(app).getAction());
        screen.pause().stop();
        Intent start = nextLocationServiceIntent(app);
        assertEquals("action_start", start.getAction());
        ServiceController<LocationService> service = Robolectric.buildService(LocationService.class, start).create().startCommand(0, 1);
        assertEquals(7001, shadowOf(service.get()).getLastForegroundNotificationId());

        screen.start();
        Intent stop = nextLocationServiceIntent(app);
        service.withIntent(stop).startCommand(0, 2);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        SessionWatcherNotifier.notifyWatchers(1, false);
        screen.resume().pause().stop().destroy();
    }

    /**
     * The wake lock the tracker takes for each fix, built as every wake lock is, lets go by its
     * timeout when nothing releases it.
     */
    @Test
    public void aWakeLockThatIsNotReleasedGoesWhenItsTimeoutIsUp() throws Exception {
        TimedWakeLock wakeLock = new TimedWakeLockBuilder().setContext(RuntimeEnvironment.getApplication())
                .setTag(LocationTracker2.class.getName()).build();
        wakeLock.acquire();
        PowerManager.WakeLock held = ShadowPowerManager.getLatestWakeLock();
        assertTrue(held.isHeld());
        for (int i = 0; i < 100 && held.isHeld(); i++) {
            Thread.sleep(100);
        }
        assertFalse(held.isHeld());
    }

    private static Intent nextLocationServiceIntent(Application app) {
        for (Intent intent = shadowOf(app).getNextStartedService(); intent != null; intent = shadowOf(app).getNextStartedService()) {
            if (LocationService.class.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError("the location service was not started");
    }

    /** A session starts: the application's status listeners start the provider and the tracker. */
    private static ShadowLocationManager startTracking(Application app) throws InterruptedException {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        SessionWatcherNotifier.notifyWatchers(0, false);
        for (int i = 0; i < 100 && locations.getLocationUpdateListeners().isEmpty(); i++) {
            Thread.sleep(20);
        }
        return locations;
    }
}
