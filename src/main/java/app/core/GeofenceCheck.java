/*
 * Two-argument function that checks a list of stop ids against a geofence. It either returns null
 * or throws a GeofenceException that names every stop outside the fence.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

import app.core.Func2;

class GeofenceCheck implements Func2 {
    final StopAssignmentService route;

    GeofenceCheck(StopAssignmentService route) {
        this.route = route;
    }

    @Override
    public Object call(Object value1, Object value2) {
        return checkGeofence((Geofence) value1, (List<Long>) value2);
    }

    public Void checkGeofence(Geofence fence, List<Long> stopIds) {
        List<Long> invalidIds = new ArrayList<>();
        // collect the stops whose position lies outside the geofence
        for (Long stopId : stopIds) {
            Stop stop = route.stopDao.getStop(stopId.longValue());
            // A stop missing latitude or longitude is skipped. A null fence skips every stop, so
            // both cases pass the check.
            if (stop.getLatitude() != null && stop.getLongitude() != null) {
                if (fence != null) {
                    boolean contains = fence.isInside(new GpsPosition()
                            .setLatitude(stop.getLatitude().doubleValue())
                            .setLongitude(stop.getLongitude().doubleValue()), false);
                    if (!contains) {
                        invalidIds.add(stopId);
                    }
                }
            }
        }
        // All failing ids are gathered before the throw, so the exception lists them together. An
        // empty id list returns null.
        if (!invalidIds.isEmpty()) {
            GeofenceException e = new GeofenceException("Stops outside geofence.")
                    .setStopIds(invalidIds);
            throw e;
        }
        return null;
    }
}
