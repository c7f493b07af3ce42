/*
 * Decides when to export positions by tracking movement through three states: no valid data, in
 * halt and in move. Filtered locations from LocationEventBus and timer AlarmEvents from the event
 * bus become LocationEvent2 events for the current state. That state exports through
 * LocationExporter and schedules or cancels the export and move-to-halt jobs. All states share
 * lastLocation, which is set before each location event is processed. start() must run before
 * events arrive, and termination undoes its registrations and cancels both jobs.
 */
package app.core;

import com.evernote.android.job.JobRequest;
import com.evernote.android.job.JobManager;
import de.greenrobot.event.EventBus;
import android.content.Context;
import android.location.Location;


/**
 * Implementation of the time/distance state machine used to track GPS locations based on the
 * diff/time criteria.
 */
public class TimeDistanceStateMachine extends StateSequence implements LocationEventBus.LocationListener2 {
    private final LocationExporter exporter;
    private final TimeDistanceConfig config;
    private final LocationFilter locationFilter;

    private final InMoveState inMoveState;
    private final InHaltState inHaltState;
    private final NoValidDataState noValidDataState;

    /**
     * Most recent location that passed the filter; state entries and export timers read it, and
     * termination clears it.
     */
    private Location lastLocation;
    private final Context context;

    public TimeDistanceStateMachine(Context context, LocationExporter exporter, LocationFilter locationFilter, TimeDistanceConfig config) {
        super(TimeDistanceStateMachine.class.getName());

        this.context = context;
        this.exporter = exporter;
        this.locationFilter = locationFilter;
        this.config = config;

        this.inHaltState = new InHaltState(this);
        this.inMoveState = new InMoveState(this);
        this.noValidDataState = new NoValidDataState(this);
    }

    /**
     * The exporter is started before the listeners are registered, so its exporting mode is
     * already set when the first location is recorded.
     */
    public void start() {
        log.debug("Starting time/distance state machine.");

        exporter.start();
        EventBus.getDefault().register(this);
        LocationEventBus.INSTANCE.addListener(this);

        startWithState(noValidDataState);
    }

    public void stop() {
        log.info("Terminate requested.");
        terminate();
    }

    @Override
    protected void onTermination() {
        super.onTermination();

        LocationEventBus.INSTANCE.removeListener(this);
        EventBus.getDefault().unregister(this);
        // Publishes NO_VALID_DATA so that the global movement state does not stay at the last
        // in-move or in-halt value.
        MovementState.setState(MovementState.NO_VALID_DATA);

        // Both jobs are cancelled by tag here, whichever state was current, so no scheduled job
        // remains after stopping.
        inMoveState.stopMoveToHaltTimer();
        stopExportTimer();
        exporter.stop();

        lastLocation = null;
    }

    @Override
    public void onLocationChanged(Location location) {
        log.trace("New location {}.", location);

        if (!locationFilter.accept(location)) {
            return;
        }

        // Stored before the event is processed, because the next state's onEnter reads
        // lastLocation rather than the event.
        lastLocation = location;
        this.processEvent(new LocationEvent2("LOCATION_CHANGED").setLocation(location));
    }

    /**
     * EventBus calls this on a background thread for each AlarmEvent. The action string selects
     * the timer event, and a missing or unknown action throws.
     */
    public void onEventBackgroundThread(AlarmEvent event) {
        log.info("AlarmEvent received {}.", event);

        String action = event.getAction();

        if (action == null) {
            throw new IllegalStateException("No action set.");
        }

        switch (action) {
            case "wakeup_geo_export_timer":
                this.processEvent(new LocationEvent2("EXPORT_TIMER"));
                break;
            case "wakeup_move_to_halt_timer":
                this.processEvent(new LocationEvent2("MOVE_TO_HALT_TIMER"));
                break;
            default:
                throw new IllegalStateException(String.format("Cannot handle unknown action %s.", action));
        }

        // Releases the wake lock held by the job only after the state has handled the timer event.
        event.run();
    }

    private void exportLocation(Location location) {
        log.trace("Export location [{}] {}", currentState().getStateName(), location);
        // Every state implements MovementStateHolder, so the cast yields the state's IN_MOVE,
        // IN_HALT or NO_VALID_DATA code, which the exporter maps to F, R or U.
        exporter.recordLocation(location, ((MovementStateHolder)currentState()).movementState());
    }

    private void startExportTimer(Duration interval) {
        // A null or non-positive interval schedules nothing, so a config can turn off periodic
        // export.
        if (interval != null && interval.iMillis > 0) {
            log.debug("Start export timer [{}] with interval {}", currentState().getStateName(), interval);
            long millis = interval.iMillis;
            // The job may run from the interval up to one minute after it; for the default
            // two-minute move interval, that is 120000 to 180000 ms after scheduling.
            JobRequest.Builder builder = new JobRequest.Builder("job_timedistance_export_location").setExecutionWindow(millis, millis + 60000);
            // Replaces any pending job with the same tag, so the timer restarts instead of being
            // duplicated.
            builder.setUpdateCurrent(true);
            builder.build().schedule();
        }
    }

    private void stopExportTimer() {
        log.debug("Stop export timer [{}]", (currentState() != null) ? currentState().getStateName() : "null");
        JobManager.instance().cancelAllForTag("job_timedistance_export_location");
    }

    private void onExportTimer() {
        log.debug("On export timer [{}]", currentState().getStateName());
        exportLocation(lastLocation);
    }

    interface MovementStateHolder {
        app.core.MovementState movementState();
    }

    /**
     * Active while the device keeps moving. It exports on entry, on each export interval and after
     * each export-distance step, and it falls back to halt when no move-distance step happens
     * within the move-to-halt interval.
     */
    class InMoveState extends BaseState<TimeDistanceStateMachine> implements MovementStateHolder {
        private Location startLocation;
        private Location lastExportLocation;

        protected InMoveState(TimeDistanceStateMachine stateMachine) {
            super(stateMachine);
        }

        @Override
        public app.core.MovementState movementState() {
            return app.core.MovementState.IN_MOVE;
        }

        @Override
        public void onEnter() {
            MovementState.setState(this.movementState());
            // The location that triggered the move becomes both the reference for further movement
            // and the last exported point.
            startLocation = getMachine().lastLocation;

            exportLocation(startLocation);
            lastExportLocation = startLocation;
            startMoveToHaltTimer();
            startExportTimer(getMachine().config.getMoveExportInterval());
        }

        @Override
        public void onExit() {
            stopMoveToHaltTimer();
            stopExportTimer();
            startLocation = null;
            lastExportLocation = null;
        }

        @Override
        public void onEvent(Event2 event) {
            String eventName = event.getName2();
            Location location = ((LocationEvent2) event).getLocation();

            if (eventName.equals("LOCATION_CHANGED")) {
                int exportDistance = getMachine().config.getExportDistance();
                // With the default 500 m, a fix 520 m from the last exported one is exported and
                // becomes the new reference; an export distance of 0 turns this off.
                if (exportDistance > 0 && location.distanceTo(lastExportLocation) > exportDistance) {
                    exportLocation(location);
                    lastExportLocation = location;
                }

                int moveDistance = getMachine().config.getMoveDistance();
                // Moving more than the move distance (default 30 m) from the reference resets the
                // reference and restarts the 30 s move-to-halt countdown; smaller jitter lets the
                // countdown run out.
                if (location.distanceTo(startLocation) > moveDistance) {
                    startLocation = location;
                    startMoveToHaltTimer();
                }
            } else if (eventName.equals("EXPORT_TIMER")) {
                onExportTimer();
            } else if (eventName.equals("MOVE_TO_HALT_TIMER")) {
                onMoveToHaltTimer();
            }
        }

        private void startMoveToHaltTimer() {
            stopMoveToHaltTimer();
            Duration interval = getMachine().config.getMoveToHaltInterval();
            log.debug("Start moveToHalt timer with interval {}", interval);
            long millis = interval.iMillis;
            JobRequest.Builder builder = new JobRequest.Builder("job_timedistance_move_to_halt").setExecutionWindow(millis, millis + 60000);
            builder.setUpdateCurrent(true);
            builder.build().schedule();
        }

        private void stopMoveToHaltTimer() {
            log.debug("Stop moveToHalt timer");
            JobManager.instance().cancelAllForTag("job_timedistance_move_to_halt");
        }

        private void onMoveToHaltTimer() {
            log.debug("On moveToHalt timer");
            transitionTo(getMachine().inHaltState);
        }
    }

    /**
     * Active while stationary. It exports on entry and on each halt export timer, and it switches
     * to move once a fix lies beyond the halt distance from where the halt began.
     */
    class InHaltState extends BaseState<TimeDistanceStateMachine> implements MovementStateHolder {
        private Location haltLocation;

        protected InHaltState(TimeDistanceStateMachine stateMachine) {
            super(stateMachine);
        }

        @Override
        public app.core.MovementState movementState() {
            return app.core.MovementState.IN_HALT;
        }

        @Override
        public void onEnter() {
            MovementState.setState(this.movementState());
            haltLocation = getMachine().lastLocation;

            exportLocation(haltLocation);
            startExportTimer(getMachine().config.getHaltExportInterval());
        }

        @Override
        public void onExit() {
            stopExportTimer();
            haltLocation = null;
        }

        @Override
        public void onEvent(Event2 event) {
            String eventName = event.getName2();
            Location location = ((LocationEvent2) event).getLocation();

            if (eventName.equals("LOCATION_CHANGED")) {
                int haltDistance = getMachine().config.getHaltDistance();
                // With the default 40 m, a fix 45 m from the halt location triggers the move
                // state, whose entry exports that fix at once.
                if (location.distanceTo(haltLocation) > haltDistance) {
                    transitionTo(getMachine().inMoveState);
                }
            } else if (eventName.equals("EXPORT_TIMER")) {
                onExportTimer();
            }
        }
    }

    /**
     * Has no entry actions; the first accepted location moves the machine to halt, whose entry
     * exports that location and starts the halt export timer.
     */
    class NoValidDataState extends BaseState<TimeDistanceStateMachine> implements MovementStateHolder {
        protected NoValidDataState(TimeDistanceStateMachine stateMachine) {
            super(stateMachine);
        }

        @Override
        public app.core.MovementState movementState() {
            return app.core.MovementState.NO_VALID_DATA;
        }

        @Override
        public void onEvent(Event2 event) {
            String eventName = event.getName2();

            if (eventName.equals("LOCATION_CHANGED")) {
                transitionTo(getMachine().inHaltState);
            }
        }
    }
}
