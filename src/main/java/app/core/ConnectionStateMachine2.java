/*
 * Drives the connection and session lifecycle through seven states: connect, connecting,
 * connected-idle, register, authenticate, network-wait and unauthorized. Events come from the
 * public control methods, from EventBus background callbacks (alarms, credentials, network
 * changes) and from CommunicationManager connection callbacks; each state reacts only to the names
 * it lists. The states share connectionInfo, credentials and registrationSubscription, and report
 * progress through stateSubject. A typical path goes from CONNECT into connecting, from a session
 * rejection into register or unauthorized, from authorization back into connecting, and from
 * failures into connect or authenticate, with wakeups and retries handed to ReconnectScheduler.
 */
package app.core;

import de.greenrobot.event.EventBus;

public class ConnectionStateMachine2 extends StateSequence implements ConnectionControl, ConnectionInfoListener {

    /**
     * Period of the authenticate wakeup scheduled on entering the authenticate state: one minute.
     */
    private static final Duration wakeupToken = Duration.standardMinutes(1L);
    private final ConnectingState connectingState;
    private final ConnectedIdleState connectedIdleState;
    private final ConnectState connectState;
    private final RegisterState registerState;
    private final AuthenticateState authenticateState;
    private final NetworkWaitState networkWaitState;
    private final UnauthorizedState unauthorizedState;
    /**
     * ConnectData from the last CONNECT request; connecting sets the session token on it and
     * register builds the login from it.
     */
    ConnectData connectionInfo;
    /**
     * Username and password from a credentials event; they are cleared after authorization and on
     * every rejection, so the next check asks for new ones when login credentials are required.
     */
    private StringPair credentials;
    /**
     * The single registration in flight; register cancels it on entry and on exit.
     */
    private Subscription2 registrationSubscription;
    /**
     * Receives ResponseCode 2 on each entry to ConnectState and ResponseCode 1 on each entry to
     * ConnectingState; a late subscriber (ConnectivityService waiting for the disconnect that
     * DISCONNECT makes at once) gets the current one.
     */
    private final PublishSubject<ResponseCode> stateSubject = BehaviorSubject.create();
    private ReconnectScheduler reconnectScheduler;

    ConnectionStateMachine2(ReconnectScheduler reconnectScheduler) {
        super(ConnectionStateMachine2.class.getName());
        this.reconnectScheduler = reconnectScheduler;
        this.connectingState = new ConnectingState(this);
        this.connectedIdleState = new ConnectedIdleState(this);
        this.connectState = new ConnectState(this);
        this.registerState = new RegisterState(this);
        this.authenticateState = new AuthenticateState(this);
        this.networkWaitState = new NetworkWaitState(this);
        this.unauthorizedState = new UnauthorizedState(this);
        // All states are built before startStateMachine picks one of them, and before registering
        // with EventBus and CommunicationManager, which can deliver events right away.
        startStateMachine();
        EventBus.getDefault().register(this);
        CommunicationManager.INSTANCE.addMessageListener(this);
    }

    @Override
    protected void onTermination() {
        super.onTermination();
        EventBus.getDefault().unregister(this);
        CommunicationManager.INSTANCE.removeMessageListener(this);
        reconnectScheduler = null;
    }

    /**
     * EventBus delivers onEventBackgroundThread methods on a background thread; each of these only
     * turns its input into an event.
     */
    public void onEventBackgroundThread(ConnectivityAlarmEvent alarmEvent) {
        log.info("AlarmEvent received {}.", alarmEvent);
        String action = alarmEvent.getAction();
        if (action == null) {
            throw new IllegalStateException("No action set.");
        }
        // The wakeup scheduled by the authenticate state returns here as AUTHENTICATE; actions
        // other than the two listed are ignored.
        if (action.equals("com.example.broadcast.wakeup_authenticate")) {
            processEvent("AUTHENTICATE");
        } else if (action.equals("com.example.broadcast.wakeup_reconnect")) {
            processEvent("RECONNECT");
        }
    }

    public void onEventBackgroundThread(StringPair credentials) {
        log.info("Credentials received {}.", credentials);
        processEvent(new CredentialsEvent(credentials));
    }

    @Override
    public void connect(ConnectData connectData) {
        log.debug("Connect requested.");
        processEvent(new ConnectRequestEvent(connectData));
    }

    @Override
    public void disconnect() {
        log.debug("Disconnect requested.");
        processEvent("DISCONNECT");
    }

    @Override
    public void shutdown() {
        log.info("Terminate requested.");
        terminate();
    }

    @Override
    public Observable<ResponseCode> observeStates() {
        return stateSubject.asObservable();
    }

    private void pushState(ResponseCode responseCode) {
        stateSubject.onNext(responseCode);
    }

    @Override
    public void onConnectionInfo(final ConnectionInfo info) {
        final int state = info.getTimeoutMs();
        log.debug("Connection state changed to {}.", ConnectionStates.getStateName(state));
        switch (state) {
            case 5:
                // A close whose credentials satisfy isUnauthorized becomes SESSION_UNAUTHORIZED
                // with code 1550, which connecting and connected-idle store as the retry count;
                // any other close becomes a plain DISCONNECTED.
                if (isUnauthorized(info.getCredentials())) {
                    UnauthorizedEvent event = new UnauthorizedEvent("SESSION_UNAUTHORIZED", 1550);
                    processEvent(event);
                } else {
                    processEvent(new ConnectionStateEvent("DISCONNECTED", info));
                }
                break;
            case 2:
                processEvent(new ConnectionStateEvent("CONNECTED", info));
                break;
        }
    }

    // Error codes by which the session is rejected as unauthorized.
    private boolean isUnauthorized(ProtocolVersion protocolVersion) {
        // True only for major 0 with minor -13 and patch 401, or with minor -12 and patch 51500;
        // for example, 0/-13/51500 gives false.
        return protocolVersion.getMajor() == 0
                && ((protocolVersion.getMinor() == -13 && protocolVersion.getPatch() == 401)
                || (protocolVersion.getMinor() == -12 && protocolVersion.getPatch() == 51500));
    }

    private void startStateMachine() {
        log.debug("Starting connectivity state machine.");
        startWithState(CommunicationManager.INSTANCE.isConnected() ? connectedIdleState : connectState);
    }

    private Observable<Object> sendRegistration(LoginSpec loginSpec) {
        return new AuthenticationClient().authenticate(loginSpec);
    }

    private Subscriber<Object> createRetryHandler() {
        return new AuthCallback(this);
    }

    /**
     * For example, if login credentials are required and none are stored, the result is
     * unauthorized; if credentials are stored or not required, the result is register.
     */
    private BaseState selectAuthState() {
        return connectionInfo.isLoginCredentialsRequired() && credentials == null
                ? unauthorizedState
                : registerState;
    }

    public void onEventBackgroundThread(IntValueHolder event) {
        // Only value 1 triggers a check, and only an index of 2 on interface 1 produces
        // NETWORK_AVAILABLE, which only the network-wait state handles.
        if (event.getValue() == 1) {
            int errorCode = NetworkMonitor.INSTANCE.getNetworkState()
                    .getInterface(1).getIfIndex();
            log.info("Network status changed {}.", ConnectionStates.getStateName(errorCode));
            if (errorCode == 2) {
                processEvent("NETWORK_AVAILABLE");
            }
        }
    }

    class UnauthorizedState extends BaseState<ConnectionStateMachine2> {

        /**
         * Posted on entry and zeroed on exit, so a code set by a rejection reaches listeners once;
         * entering again without a new rejection posts 0.
         */
        int retryCount = 0;

        UnauthorizedState(ConnectionStateMachine2 connectionStateMachine) {
            super(connectionStateMachine);
        }

        @Override
        public void onEnter() {
            super.onEnter();
            EventBus.getDefault().post(new RetryCountEvent(retryCount));
        }

        @Override
        public void onEvent(Event2 event) {
            switch (event.getName2()) {
                case "DISCONNECT":
                    transitionTo(getMachine().connectState);
                    break;

                case "CREDENTIALS":
                    // Stored credentials are added to the login when register is entered.
                    getMachine().credentials = ((CredentialsEvent) event).getCredentials();
                    transitionTo(getMachine().registerState);
                    break;
            }
        }

        @Override
        public void onExit() {
            retryCount = 0;
            super.onExit();
        }
    }

    class ConnectState extends BaseState<ConnectionStateMachine2> {

        ConnectState(ConnectionStateMachine2 connectionStateMachine) {
            super(connectionStateMachine);
        }

        @Override
        public void onEnter() {
            super.onEnter();
            getMachine().pushState(new ResponseCode(2));
        }

        @Override
        public void onEvent(Event2 event) {
            switch (event.getName2()) {
                case "CONNECT":
                    getMachine().connectionInfo = ((ConnectRequestEvent) event).getConnectionInfo();
                    transitionTo(getMachine().connectingState);
                    break;
            }
        }
    }

    class AuthenticateState extends BaseState<ConnectionStateMachine2> {

        AuthenticateState(ConnectionStateMachine2 connectionStateMachine) {
            super(connectionStateMachine);
        }

        @Override
        public void onEnter() {
            super.onEnter();
            // onExit cancels the same wakeup, so an AUTHENTICATE alarm only has an effect while
            // this state is current.
            getMachine().reconnectScheduler.scheduleWakeup("com.example.broadcast.wakeup_authenticate", wakeupToken);
        }

        @Override
        public void onEvent(Event2 event) {
            switch (event.getName2()) {
                case "AUTHENTICATE":
                    // When Bootstrap is ready, the usual credential check picks register or
                    // unauthorized; otherwise the machine waits for the network.
                    if (Bootstrap.isReady()) {
                        transitionTo(getMachine().selectAuthState());
                    } else {
                        transitionTo(getMachine().networkWaitState);
                    }
                    break;

                case "DISCONNECT":
                    transitionTo(getMachine().connectState);
                    break;
            }
        }

        @Override
        public void onExit() {
            super.onExit();
            getMachine().reconnectScheduler.cancelWakeup("com.example.broadcast.wakeup_authenticate");
        }
    }

    class RegisterState extends BaseState<ConnectionStateMachine2> {

        RegisterState(ConnectionStateMachine2 connectionStateMachine) {
            super(connectionStateMachine);
        }

        @Override
        public void onEnter() {
            super.onEnter();
            // Cancels any earlier registration so that only one subscriber receives results.
            if (getMachine().registrationSubscription != null) {
                getMachine().registrationSubscription.unsubscribe();
            }
            ConnectData connectData = getMachine().connectionInfo;
            LoginSpec loginSpec = new LoginSpec()
                    .setUrlProvider(connectData.getDeviceInfo())
                    .setOrgUnit(connectData.getOrgUnitId())
                    .setLoginToken(connectData.getLoginToken())
                    .setClientId(connectData.getAccessToken());
            // Credentials are sent only when ConnectData requires them; otherwise any stored ones
            // are left out.
            if (connectData.isLoginCredentialsRequired() && getMachine().credentials != null) {
                loginSpec.setUsername(getMachine().credentials.getKey());
                loginSpec.setPassword(getMachine().credentials.getValue());
            }
            // Results are observed on the io scheduler by the subscriber from createRetryHandler.
            getMachine().registrationSubscription =
                    sendRegistration(loginSpec)
                            .observeOn(Schedulers.io())
                            .subscribe(createRetryHandler());
        }

        @Override
        public void onEvent(Event2 event) {
            switch (event.getName2()) {
                case "UNAUTHORIZED":
                    // The rejection code becomes the retry count posted on entering unauthorized,
                    // and the credentials just used are dropped.
                    getMachine().unauthorizedState.retryCount = ((UnauthorizedEvent) event).getCode();
                    getMachine().credentials = null;
                    transitionTo(getMachine().unauthorizedState);
                    break;

                case "REGISTRATION_ERROR":
                    // Registration errors reset the session and are reported to
                    // ReconnectScheduler; authentication errors invalidate the session and
                    // schedule a retry. Both post a sticky state with connection not required
                    // before returning to connect.
                    registrationFailed(((RegistrationErrorEvent) event).getErrorCode());
                    transitionTo(getMachine().connectState);
                    break;
                case "AUTHENTICATION_ERROR":
                    authenticationFailed(((UnauthorizedEvent) event).getCode());
                    transitionTo(getMachine().connectState);
                    break;
                case "DISCONNECT":
                    transitionTo(getMachine().connectState);
                    break;

                case "AUTHENTICATION_FAILED":
                    // A failed authentication waits in authenticate for the one-minute wakeup
                    // instead of retrying at once.
                    transitionTo(getMachine().authenticateState);
                    break;
                case "AUTHORIZED":
                    // Credentials are dropped once used, so a later rejection needs new ones.
                    getMachine().credentials = null;
                    transitionTo(getMachine().connectingState);
                    break;
            }
        }

        private void registrationFailed(int errorCode) {
            SessionManager.Instance.resetSession();
            // Posting it as sticky keeps this state available to EventBus subscribers that
            // register later.
            EventBus.getDefault().postSticky(new StateHolder()
                    .withState(new ConnectData().setConnectionRequired(false)));
            reconnectScheduler.reportRegistrationError(errorCode);
        }

        private void authenticationFailed(int errorCode) {
            SessionManager.Instance.invalidate();
            EventBus.getDefault().postSticky(new StateHolder()
                    .withState(new ConnectData().setConnectionRequired(false)));
            getMachine().reconnectScheduler.scheduleRetry(errorCode);
        }

        @Override
        public void onExit() {
            super.onExit();
            if (getMachine().registrationSubscription != null) {
                getMachine().registrationSubscription.unsubscribe();
            }
        }
    }

    class ConnectedIdleState extends BaseState<ConnectionStateMachine2> {

        ConnectedIdleState(ConnectionStateMachine2 connectionStateMachine) {
            super(connectionStateMachine);
        }

        @Override
        public void onEvent(Event2 event) {
            switch (event.getName2()) {
                case "DISCONNECTED":
                    // Losing the link while idle reconnects with the stored connectionInfo.
                    transitionTo(getMachine().connectingState);
                    break;
                case "DISCONNECT":
                    CommunicationManager.INSTANCE.disconnect();
                    transitionTo(getMachine().connectState);
                    break;
                case "SESSION_UNAUTHORIZED":
                    // Handled as in connecting: keep the code, drop the credentials, then choose
                    // unauthorized or register.
                    getMachine().unauthorizedState.retryCount = ((UnauthorizedEvent) event).getCode();
                    getMachine().credentials = null;
                    transitionTo(getMachine().selectAuthState());
                    break;
            }
        }

    }

    class ConnectingState extends BaseState<ConnectionStateMachine2> {

        private Subscription2 connectSubscription;

        ConnectingState(ConnectionStateMachine2 connectionStateMachine) {
            super(connectionStateMachine);
        }

        @Override
        public void onEnter() {
            // The current SessionStore token is set on the stored ConnectData before the task
            // starts, so each reconnect carries the latest token.
            ConnectData connectData = getMachine().connectionInfo;
            connectData.setSessionToken(SessionStore.INSTANCE.getToken());
            super.onEnter();
            // ConnectTask receives the ConnectData directly; onExit unsubscribes if the state is
            // left before the task finishes.
            connectSubscription = Observable.fromCallable(new ConnectTask(this, connectData))
                    .subscribeOn(Schedulers.io())
                    .subscribe();
            getMachine().pushState(new ResponseCode(1));
        }

        @Override
        public void onExit() {
            if (connectSubscription != null && !connectSubscription.isUnsubscribed()) {
                connectSubscription.unsubscribe();
                connectSubscription = null;
            }
            super.onExit();
        }

        @Override
        public void onEvent(Event2 event) {
            switch (event.getName2()) {
                case "CONNECTED":
                    transitionTo(getMachine().connectedIdleState);
                    break;

                case "DISCONNECT":
                    // DISCONNECT closes the link only from connecting or connected-idle; from the
                    // other states it just returns to connect.
                    CommunicationManager.INSTANCE.disconnect();
                    transitionTo(getMachine().connectState);
                    break;

                case "SESSION_UNAUTHORIZED":
                    getMachine().unauthorizedState.retryCount = ((UnauthorizedEvent) event).getCode();
                    getMachine().credentials = null;
                    transitionTo(getMachine().selectAuthState());
                    break;
            }
        }
    }

    class NetworkWaitState extends BaseState<ConnectionStateMachine2> {

        NetworkWaitState(ConnectionStateMachine2 connectionStateMachine) {
            super(connectionStateMachine);
        }

        @Override
        public void onEvent(Event2 event) {
            switch (event.getName2()) {
                // When the network becomes available, the credential check runs again instead of
                // returning to authenticate.
                case "NETWORK_AVAILABLE":
                    transitionTo(getMachine().selectAuthState());
                    break;
                case "DISCONNECT":
                    transitionTo(getMachine().connectState);
                    break;
            }
        }
    }

    /**
     * Carries the error code that register passes to ReconnectScheduler.reportRegistrationError.
     */
    static class RegistrationErrorEvent extends Event2 {
        private final int errorCode;

        RegistrationErrorEvent(int errorCode) {
            super("REGISTRATION_ERROR");
            this.errorCode = errorCode;
        }

        int getErrorCode() {
            return errorCode;
        }
    }

    class ConnectionStateEvent extends Event2 {
        private final ConnectionInfo stateChange;

        ConnectionStateEvent(String name, ConnectionInfo stateChange) {
            super(name);
            this.stateChange = stateChange;
        }
    }

    class ConnectRequestEvent extends Event2 {

        private final ConnectData connectionInfo;

        private ConnectRequestEvent(ConnectData connectionInfo) {
            super("CONNECT");
            this.connectionInfo = connectionInfo;
        }

        public ConnectData getConnectionInfo() {
            return connectionInfo;
        }
    }

    class CredentialsEvent extends Event2 {

        private final StringPair credentials;

        CredentialsEvent(StringPair credentials) {
            super("CREDENTIALS");
            this.credentials = credentials;
        }

        StringPair getCredentials() {
            return credentials;
        }
    }

    /**
     * Shared by the SESSION_UNAUTHORIZED, UNAUTHORIZED and AUTHENTICATION_ERROR events; depending
     * on the event, code is used as a retry count or as the retry error code.
     */
    class UnauthorizedEvent extends Event2 {

        private final int code;

        UnauthorizedEvent(String name, int code) {
            super(name);
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
