package app.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import kam.android.lima.daos.GpsTrackingPositionDao;

@RunWith(RobolectricTestRunner.class)
public class LocationTrackerTest {

    /**
     * When a session starts, the application's status listeners start the location provider and
     * the tracker; a GPS fix the provider gets is stored as a tracking position to send.
     */
    @Test
    public void aGpsFixIsStoredAsATrackingPositionOnceTheSessionStarts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        GpsTrackingPositionDao positions = DaoManager.INSTANCE.getDaoSession().getGpsTrackingPositionDao();
        positions.deleteAll();

        SessionWatcherNotifier.notifyWatchers(0, false);
        for (int i = 0; i < 100 && locations.getLocationUpdateListeners().isEmpty(); i++) {
            Thread.sleep(20);
        }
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

        List<Sample> stored = positions.queryBuilder().where(GpsTrackingPositionDao.Properties.latitude.eq(49.4521), GpsTrackingPositionDao.Properties.longitude.eq(11.0767)).list();
        assertEquals(1, stored.size());
        assertEquals(Long.valueOf(fix.getTime()), stored.get(0).getTimestamp());
    }
}
