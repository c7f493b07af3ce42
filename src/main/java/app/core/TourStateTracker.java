/*
 * Starts a geofence tour state machine around the position stored in the session snapshot when
 * status 0 arrives, and stops it on status 1; other status values are ignored.
 */
package app.core;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TourStateTracker implements ServiceMarker, StatusListener {
    private static final Logger log = LoggerFactory.getLogger(TourStateTracker.class.getSimpleName());

    private TourStateMachine tourStateMachine;

    @Override
    public void onStatusChanged(int status, boolean instantly) {
        switch (status) {
            case 0: {
                log.debug("Starting tourstate geofence tracker...");
                UserProfile user = SessionManager.Instance.getSessionSnapshot();

                // Without both coordinates no fence can be built, so the tracker logs a warning
                // and stays idle.
                if (user.getLatitude() == null || user.getLongitude() == null) {
                    log.warn("No position for OrgUnit {}/{}!", user.getCountry(), user.getCity());
                    return;
                }

                GpsPosition position = new GpsPosition().setLatitude(user.getLatitude()).setLongitude(user.getLongitude());
                tourStateMachine = new TourStateMachine();
                // The fence radius is fixed at 500 m around the session position.
                tourStateMachine.start(getLocationFilter(), position, 500.0D);
                break;
            }
            case 1: {
                log.debug("Stopping tourstate geofence tracker...");
                if (tourStateMachine != null) {
                    // Stopping unregisters the machine from location updates before the reference
                    // is dropped.
                    tourStateMachine.stop();
                    tourStateMachine = null;
                }
                break;
            }
        }
    }

    private LocationFilter getLocationFilter() {
        return ComponentHolder2.INSTANCE.getComponent().createGeocoder();
    }

}
