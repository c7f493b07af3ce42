/*
 * Drives one connection channel through idle, connecting, pinging, retry-wait, reconnecting and
 * unauthorized states by reacting to string-named events. Requests arrive through stop and
 * handleEvent, and alarm wakeups and network-status changes arrive as EventBus events; each is fed
 * to processEvent so that the current nested state picks the next state. A CONNECT stores the
 * ConnectData and builds a Backoff whose delay doubles on retries and resets once connected.
 * Wakeups are armed and cancelled through the ReconnectScheduler under per-channel action strings,
 * and each state cancels its own alarm in onExit.
 */
package app.core;

import de.greenrobot.event.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.joda.time.field.FieldUtils;
import rx.Scheduler;

public class ConnectionStateMachine extends StateSequence implements ConnectionStrategy {

    /**
     * Period between keep-alive wakeups; PingingState re-arms it on every PING.
     */
    private static final Duration pingInterval = Duration.standardMinutes(2L);

    /**
     * Package-visible so ConnectRunnable and the nested states can call connect, disconnect and
     * stop on it; set to null in onTermination.
     */
    CommunicationControl connectionCallbacks;
    private ReconnectScheduler alarmScheduler;
    private final Logger logger;
    /**
     * The action names carry the channel name, so machines for different channels ignore each
     * other's wakeups in onEventBackgroundThread.
     */
    private final String reconnectAction;
    private final String pingAction;
    /**
     * Compared against IntValueHolder values to pick out status changes for this channel.
     */
    private final int connectionIndex;
    /**
     * Set by handleConnect and read by ConnectRunnable when connecting; IdleState clears it on
     * entry.
     */
    ConnectData pendingConnection;
    /**
     * Created anew on every CONNECT, so retry delays start again from a freshly jittered initial
     * value for each request.
     */
    private Backoff backoff;
    private final ConnectingState connectingState;
    private final PingingState pingingState;
    private final IdleState idleState;
    private final RetryWaitState retryWaitState;
    private final ReconnectingState reconnectingState;
    private final UnauthorizedState unauthorizedState;

    ConnectionStateMachine(ReconnectScheduler alarmScheduler,
                           int connectionIndex,
                           CommunicationControl connectionCallbacks) {
        super(ConnectionStateMachine.class.getName() + "_" + ChannelNames.getName(connectionIndex));

        final String channelName = ChannelNames.getName(connectionIndex);
        logger = LoggerFactory.getLogger(ConnectionStateMachine.class.getName() + "_" + channelName);
        reconnectAction = "com.example.broadcast.wakeup_reconnect_" + channelName;
        pingAction = "com.example.broadcast.wakeup_ping_" + channelName;
        this.alarmScheduler = alarmScheduler;
        this.connectionIndex = connectionIndex;
        this.connectionCallbacks = connectionCallbacks;

        // All states are built before startStateMachine, because the initial state is chosen from
        // among them.
        connectingState = new ConnectingState(this);
        pingingState = new PingingState(this);
        idleState = new IdleState(this);
        retryWaitState = new RetryWaitState(this);
        reconnectingState = new ReconnectingState(this);
        unauthorizedState = new UnauthorizedState(this);

        // Registering subscribes the onEventBackgroundThread handlers to the default bus;
        // onTermination undoes this.
        EventBus.getDefault().register(this);
        startStateMachine();
    }

    @Override
    protected void onTermination() {
        EventBus.getDefault().unregister(this);

        // After termination the scheduler and the callbacks are gone, so no state may schedule
        // wakeups or connect once this has run.
        alarmScheduler = null;
        connectionCallbacks = null;

        super.onTermination();
    }

    private void startStateMachine() {
        logger.debug("Starting connectivity state machine.");
        // An already connected channel starts in PingingState so keep-alive begins at once;
        // otherwise the machine waits in IdleState for a CONNECT.
        startWithState(connectionCallbacks.isConnected() ? pingingState : idleState);
    }

    @Override
    public void start() {
        logger.info("Terminate requested.");
        terminate();
    }

    @Override
    public void stop() {
        logger.debug("Disconnect requested.");
        processEvent("DISCONNECT");
    }

    @Override
    public void handleEvent(ConnectData connectData) {
        logger.debug("Connect requested.");
        // Wraps the data in a ConnectEvent so that IdleState or UnauthorizedState can pass it to
        // handleConnect.
        processEvent(new ConnectEvent("CONNECT", connectData));
    }

    private State connectState() {
        // While Bootstrap is not ready, a connect request parks in ReconnectingState instead of
        // connecting.
        return Bootstrap.isReady() ? connectingState : reconnectingState;
    }

    private void scheduleReconnect() {
        // Uses the delay as it stands; each caller decides whether Backoff.increase runs before or
        // after this.
        alarmScheduler.scheduleWakeup(reconnectAction, backoff.getCurrentDelay());
    }

    private void cancelReconnect() {
        alarmScheduler.cancelWakeup(reconnectAction);
    }

    private void schedulePing() {
        alarmScheduler.scheduleWakeup(pingAction, pingInterval);
    }

    private void cancelPing() {
        alarmScheduler.cancelWakeup(pingAction);
    }

    /**
     * Event listener
     */

    public void onEventBackgroundThread(ConnectivityAlarmEvent event) {
        logger.info("AlarmEvent received {}.", event);

        final String action = event.getAction();
        // An alarm event with no action is rejected outright; actions belonging to other channels
        // match neither check and are ignored.
        if (action == null) {
            throw new IllegalStateException("No action set.");
        }

        if (action.equals(reconnectAction)) {
            processEvent("RECONNECT");

        } else if (action.equals(pingAction)) {
            processEvent("PING");
        }
    }

    public void onEventBackgroundThread(IntValueHolder holder) {
        // A value of 1 reports on interface 1, and only its state 2 is forwarded, as
        // NETWORK_AVAILABLE, which lets the retry states connect at once. Because 1 is tested
        // first, a machine whose connectionIndex is 1 only ever takes this branch.
        if (holder.getValue() == 1) {
            final NetworkStatus networkStatus = NetworkMonitor.INSTANCE.getNetworkState();
            int state = networkStatus.getInterface(1).getIfIndex();
            logger.info("Network status changed {}.", ConnectionStates.getStateName(state));
            switch (state) {
                case 2:
                    processEvent("NETWORK_AVAILABLE");
                    break;
            }

        } else if (holder.getValue() == connectionIndex) {
            final NetworkStatus networkStatus = NetworkMonitor.INSTANCE.getNetworkState();
            final NetworkStatus.InterfaceInfo ifInfo = networkStatus.getInterface(connectionIndex);

            // 2 = connected, 5 = disconnected
            switch (ifInfo.getIfIndex()) {
                case 2:
                    processEvent("CONNECTED");
                    break;

                case 5:
                    final ProtocolVersion version = ifInfo.getVersion();
                    // The version fields of a disconnected interface give the cause: specific
                    // major-0 minor/patch pairs mean unauthorized or infrastructure failure, and
                    // anything else is a plain disconnect.
                    if (isUnauthorized(version)) {
                        processEvent("UNAUTHORIZED");
                    } else if (isInfrastructureError(version)) {
                        processEvent("INFRASTUCTURE_ERROR");
                    } else {
                        processEvent("DISCONNECTED");
                    }
                    break;

                default:
                    // ignored
                    break;
            }
        }
    }

    private boolean isUnauthorized(ProtocolVersion version) {
        return (version.getMajor() == 0) &&
                (((version.getMinor() == -13) && (version.getPatch() == 401)) ||
                        ((version.getMinor() == -12) && (version.getPatch() == 51500)));
    }

    private boolean isInfrastructureError(ProtocolVersion version) {
        // Same shape as isUnauthorized with different pairs. On this result the active state jumps
        // the backoff straight to its maximum.
        return (version.getMajor() == 0) &&
                (((version.getMinor() == -13) && (version.getPatch() == 503)) ||
                        ((version.getMinor() == -12) && (version.getPatch() == 4100)));
    }

    private void handleConnect(ConnectEvent connectEvent) {
        // Keeps the request for ConnectRunnable, then derives the backoff window from the device's
        // UrlSet. The getPrimaryUrl duration plus jitter becomes the initial delay, and
        // getSecondaryUrl becomes the cap.
        pendingConnection = connectEvent.getConnection();
        final UrlSet urlSet = pendingConnection.getDeviceInfo().getSelector();

        Duration primaryDelay = urlSet.getPrimaryUrl();
        // random jitter of up to 5000 added to the initial delay
        long rand = (int) Math.floor(Math.random() * 5000);
        // Example: a primary duration of 10000 ms with rand 1234 gives an initial delay of 11234
        // ms, and a rand of 0 keeps 10000 ms. safeAdd throws ArithmeticException instead of
        // overflowing.
        if (rand != 0) {
            long additionalDelay = FieldUtils.safeMultiply(rand, 1);
            long totalDelay = FieldUtils.safeAdd(primaryDelay.iMillis, additionalDelay);
            primaryDelay = new Duration(totalDelay);
        }

        Duration secondaryDelay = urlSet.getSecondaryUrl();
        backoff = new Backoff(primaryDelay, secondaryDelay);
    }

    static class IdleState extends BaseState<ConnectionStateMachine> {

        IdleState(ConnectionStateMachine machine) {
            super(machine);
        }

        @Override
        public void onEnter() {
            super.onEnter();
            // Dropping the pending request means a new CONNECT is needed before any further
            // connect attempt.
            getMachine().pendingConnection = null;
        }

        @Override
        public void onEvent(Event2 event) {
            switch (event.getName2()) {
                case "CONNECT":
                    getMachine().handleConnect((ConnectEvent) event);
                    // handleConnect must run before the transition, because ConnectingState's
                    // onEnter reads pendingConnection and the later states use backoff.
                    transitionTo(getMachine().connectState());
                    break;
                default:
                    // nothing
                    break;
            }
        }
    }

    /**
     * Parks after an authorization failure with no alarm armed, so nothing retries until a new
     * CONNECT brings fresh data or DISCONNECT returns to idle.
     */
    static class UnauthorizedState extends BaseState<ConnectionStateMachine> {

        UnauthorizedState(ConnectionStateMachine machine) {
            super(machine);
        }

        @Override
        public void onEvent(Event2 event) {
            switch (event.getName2()) {
                case "DISCONNECT":
                    transitionTo(getMachine().idleState);
                    break;
                case "CONNECT":
                    getMachine().handleConnect((ConnectEvent) event);
                    transitionTo(getMachine().connectState());
                    break;
                default:
                    // nothing
                    break;
            }
        }
    }

    static class ConnectingState extends BaseState<ConnectionStateMachine> {

        /**
         * Handle on the running connect attempt, kept so that onExit can unsubscribe when the
         * state is left before the attempt finishes.
         */
        private Subscription2 subscription;

        ConnectingState(ConnectionStateMachine machine) {
            super(machine);
        }

        @Override
        public void onEnter() {
            super.onEnter();

            // The connect call is wrapped as a Single and subscribed on Schedulers.io, so onEnter
            // returns at once. The result is discarded, and the state moves on only when a later
            // event such as CONNECTED or DISCONNECTED arrives.
            ConnectRunnable runnable = new ConnectRunnable(this);

            Single observable = Single.create(new SingleFromCallable(runnable));
            Scheduler scheduler = Schedulers.io();
            if (observable instanceof ScalarSynchronousSingle) {
                observable = ((ScalarSynchronousSingle) observable).scalarScheduleOn(scheduler);
            } else {
                observable = Single.create(new SingleSubscribeOn(observable, scheduler));
            }

            subscription = observable
                    .subscribe(Actions.empty(), Actions.errorNotImplemented());
        }

        @Override
        public void onEvent(Event2 event) {
            switch (event.getName2()) {
                case "CONNECTED":
                    transitionTo(getMachine().pingingState);
                    break;
                case "UNAUTHORIZED":
                    transitionTo(getMachine().unauthorizedState);
                    break;
                case "DISCONNECTED":
                    transitionTo(getMachine().retryWaitState);
                    break;
                case "INFRASTUCTURE_ERROR":
                    // An infrastructure error skips the doubling: the next retry waits the full
                    // maximum, and RetryWaitState's increase keeps the delay at the cap.
                    getMachine().backoff.useMaxDelay();
                    transitionTo(getMachine().retryWaitState);
                    break;
                case "DISCONNECT":
                    // An explicit disconnect tears down the attempt through the callbacks before
                    // going idle.
                    getMachine().connectionCallbacks.disconnect();
                    transitionTo(getMachine().idleState);
                    break;
                default:
                    // nothing
                    break;
            }
        }

        @Override
        public void onExit() {
            // The guard makes exit harmless when the attempt has already completed or onExit runs
            // a second time.
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
                subscription = null;
            }

            super.onExit();
        }
    }

    static class PingingState extends BaseState<ConnectionStateMachine> {

        PingingState(ConnectionStateMachine machine) {
            super(machine);
        }

        @Override
        public void onEnter() {
            super.onEnter();
            // A successful connection resets the backoff, so the next failure retries after the
            // initial delay again.
            getMachine().backoff.reset();
            getMachine().schedulePing();
        }

        @Override
        public void onEvent(Event2 event) {
            switch (event.getName2()) {
                case "DISCONNECTED":
                    transitionTo(getMachine().retryWaitState);
                    break;
                case "INFRASTUCTURE_ERROR":
                    getMachine().backoff.useMaxDelay();
                    transitionTo(getMachine().retryWaitState);
                    break;
                case "UNAUTHORIZED":
                    transitionTo(getMachine().unauthorizedState);
                    break;
                case "DISCONNECT":
                    getMachine().connectionCallbacks.disconnect();
                    transitionTo(getMachine().idleState);
                    break;
                case "PING":
                    // Each PING wakeup calls stop on the callbacks and arms the next ping two
                    // minutes ahead; the ping repeats only through this re-arming.
                    getMachine().connectionCallbacks.stop();
                    getMachine().schedulePing();
                    break;
                default:
                    // nothing
                    break;
            }
        }

        @Override
        public void onExit() {
            super.onExit();
            // Cancelling on exit keeps a stray PING from firing into another state.
            getMachine().cancelPing();
        }
    }

    static class RetryWaitState extends BaseState<ConnectionStateMachine> {

        RetryWaitState(ConnectionStateMachine machine) {
            super(machine);
        }

        @Override
        public void onEnter() {
            super.onEnter();
            // Schedules with the current delay and only then doubles it, so the first retry after
            // a connect waits the initial delay. Example: an initial delay of 10 s and a 60 s cap
            // give waits of 10, 20, 40, 60, 60 s.
            getMachine().scheduleReconnect();
            getMachine().backoff.increase();
        }

        @Override
        public void onEvent(Event2 event) {
            switch (event.getName2()) {
                case "RECONNECT":
                    // A RECONNECT alarm connects only when Bootstrap is ready and otherwise hands
                    // over to ReconnectingState; NETWORK_AVAILABLE connects at once without that
                    // check.
                    if (!Bootstrap.isReady()) {
                        transitionTo(getMachine().reconnectingState);
                        break;
                    }
                    // fall through
                case "NETWORK_AVAILABLE":
                    transitionTo(getMachine().connectingState);
                    break;
                case "DISCONNECT":
                    transitionTo(getMachine().idleState);
                    break;
                default:
                    // nothing
                    break;
            }
        }

        @Override
        public void onExit() {
            super.onExit();
            // Leaving this state by any path cancels the pending reconnect alarm.
            getMachine().cancelReconnect();
        }
    }

    /**
     * Waits for Bootstrap: each RECONNECT alarm only doubles the delay and re-arms it, and only
     * NETWORK_AVAILABLE or DISCONNECT leave this state.
     */
    class ReconnectingState extends BaseState<ConnectionStateMachine> {

        ReconnectingState(ConnectionStateMachine machine) {
            super(machine);
        }

        @Override
        public void onEnter() {
            super.onEnter();
            // Unlike RetryWaitState, this doubles before scheduling, so the first wait here is
            // already twice the current delay; for example, 10 s becomes a 20 s wait.
            getMachine().backoff.increase();
            getMachine().scheduleReconnect();
        }

        @Override
        public void onEvent(Event2 event) {
            switch (event.getName2()) {
                case "NETWORK_AVAILABLE":
                    transitionTo(getMachine().connectingState);
                    break;
                case "DISCONNECT":
                    transitionTo(getMachine().idleState);
                    break;
                case "RECONNECT":
                    getMachine().backoff.increase();
                    getMachine().scheduleReconnect();
                    break;
                default:
                    // nothing
                    break;
            }
        }

        @Override
        public void onExit() {
            getMachine().cancelReconnect();
            super.onExit();
        }
    }

    /**
     * Retry delay that moves between the jittered initial value and the cap; reset, increase and
     * useMaxDelay are the only ways it changes.
     */
    static class Backoff {
        private final Duration initialDelay;
        private final Duration maxDelay;
        private Duration currentDelay;

        Backoff(Duration initialDelay, Duration maxDelay) {
            this.initialDelay = initialDelay;
            this.maxDelay = maxDelay;
            currentDelay = initialDelay;
        }

        Duration getCurrentDelay() {
            return currentDelay;
        }

        void reset() {
            currentDelay = initialDelay;
        }

        // doubles the delay, capped at the maximum delay
        void increase() {
            // safeMultiply throws ArithmeticException if the doubled milliseconds would overflow a
            // long. For example, 40 s doubles to 80 s and is then cut back to a 60 s cap.
            currentDelay = new Duration(FieldUtils.safeMultiply(currentDelay.iMillis, 2L));
            if (currentDelay.compareTo(maxDelay != null ? maxDelay : Duration.ZERO) > 0) {
                currentDelay = maxDelay;
            }
        }

        void useMaxDelay() {
            // Jumps straight to the cap; the connecting and pinging states call this after an
            // infrastructure error.
            currentDelay = maxDelay;
        }
    }

    static class ConnectEvent extends Event2 {

        private final ConnectData connection;

        public ConnectData getConnection() {
            return connection;
        }

        /**
         * Private, but the enclosing class can still call it, which is how handleEvent builds
         * these events.
         */
        private ConnectEvent(String name, ConnectData connection) {
            super(name);
            this.connection = connection;
        }
    }
}
