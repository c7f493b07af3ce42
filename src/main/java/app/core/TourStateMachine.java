/*
 * Tracks whether the device is inside or outside a single circular geofence around one position.
 * Filtered locations from LocationEventBus become GeofenceEvents that carry a GpsPosition. The
 * initial state picks inside or outside from the first such event, and each later crossing
 * switches state. Entering either state records the tour state code in the user session and in a
 * FenceStore. start() sets up the fence, the store and the filter, and it must be called before
 * locations arrive.
 */
package app.core;

import android.location.Location;

public class TourStateMachine extends StateSequence implements LocationEventBus.LocationListener2 {
    /**
     * The states are built together with the machine and hold no data of their own; the fence and
     * store they use are set by start().
     */
    private final InsideFenceState insideState = new InsideFenceState(this);
    private final OutsideFenceState outsideState = new OutsideFenceState(this);
    private final InitialState initialState = new InitialState(this);
    private FenceStore fenceStore;
    private Geofence geofences;
    private LocationFilter locationFilter;

    protected TourStateMachine() {
        super(TourStateMachine.class.getSimpleName());
    }

    public void start(LocationFilter locationFilter, GpsPosition position, double radius) {
        log.debug("Starting tourstate geofence state machine.");

        LocationEventBus.INSTANCE.addListener(this);

        this.locationFilter = locationFilter;

        // The fence has one centre, the given position, with the given radius (500 m when started
        // by the tour state tracker).
        geofences = new Geofence().setRadius(radius);
        geofences.add(position);

        this.fenceStore = new FenceStore();

        startWithState(initialState);
    }

    public void stop() {
        log.info("Terminate requested.");
        terminate();
    }

    @Override
    protected void onTermination() {
        super.onTermination();

        LocationEventBus.INSTANCE.removeListener(this);
        this.fenceStore = null;
        geofences = null;
    }

    @Override
    public void onLocationChanged(Location location) {
        log.info("New location {}.", location);

        if (!locationFilter.accept(location)) {
            return;
        }

        // Only latitude and longitude are carried on; the accuracy and time of the fix play no
        // part in the fence checks.
        GpsPosition gpsPosition = new GpsPosition().setLatitude(location.getLatitude()).setLongitude(location.getLongitude());
        this.processEvent(new GeofenceEvent(GeofenceEvent.LOCATION_CHANGED).setPayload(gpsPosition));
    }

    private void reportState(TourState tourState) {
        // The tour state code is written into the session through setAge and committed, then
        // stored in the fence store as well.
        UserProfile session = SessionManager.Instance.getSession();
        session.setAge(tourState.getCode());
        SessionManager.Instance.commit();

        fenceStore.store(tourState);
    }

    class InitialState extends BaseState<TourStateMachine> {
        protected InitialState(TourStateMachine machine) {
            super(machine);
        }

        @Override
        public void onEvent(Event2 event) {
            String eventName = event.getName2();
            GpsPosition gpsPosition = (GpsPosition) ((GeofenceEvent) event).getPayload();

            if (eventName.equals(GeofenceEvent.LOCATION_CHANGED)) {
                // The first accepted location decides the starting side, so exactly one of the two
                // states is entered and reported.
                if (getMachine().geofences.isInside(gpsPosition, false)) {
                    transitionTo(getMachine().insideState);
                }
                else {
                    transitionTo(getMachine().outsideState);
                }
            }
        }
    }

    class InsideFenceState extends BaseState<TourStateMachine> {
        protected InsideFenceState(TourStateMachine machine) {
            super(machine);
        }

        @Override
        public void onEnter() {
            // Inside is reported with code 1.
            reportState(new TourState(1));
        }

        @Override
        public void onEvent(Event2 event) {
            String eventName = event.getName2();
            GpsPosition gpsPosition = (GpsPosition) ((GeofenceEvent) event).getPayload();

            // Only a location judged outside switches state; staying inside produces no further
            // report.
            if (eventName.equals(GeofenceEvent.LOCATION_CHANGED) && getMachine().geofences.isOutside(gpsPosition, false)) {
                transitionTo(getMachine().outsideState);
            }
        }
    }

    class OutsideFenceState extends BaseState<TourStateMachine> {
        protected OutsideFenceState(TourStateMachine machine) {
            super(machine);
        }

        @Override
        public void onEnter() {
            // Outside is reported with code 3; each state reports only on entry, so repeated fixes
            // on the same side write nothing.
            reportState(new TourState(3));
        }

        @Override
        public void onEvent(Event2 event) {
            String eventName = event.getName2();
            GpsPosition gpsPosition = (GpsPosition) ((GeofenceEvent) event).getPayload();

            if (eventName.equals(GeofenceEvent.LOCATION_CHANGED) && getMachine().geofences.isInside(gpsPosition, false)) {
                transitionTo(getMachine().insideState);
            }
        }
    }

}
