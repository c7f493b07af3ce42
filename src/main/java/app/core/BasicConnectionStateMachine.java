/*
 * Runs a three-state connection machine (idle, connecting, connected) that turns connect and
 * disconnect requests and connection callbacks into named events for the inherited StateSequence.
 * A connect request carries ConnectData, which the idle state stores in connectionInfo before
 * moving to connecting. Entering connecting starts ConnectCallable on the io scheduler; it reads
 * that field and calls CommunicationManager.connect. Callbacks become CONNECTED or DISCONNECTED
 * events, and losing the link while connected re-enters connecting, which reuses the stored data.
 * An explicit DISCONNECT closes the link and returns to idle.
 */
package app.core;

class BasicConnectionStateMachine extends StateSequence implements ConnectionControl, ConnectionInfoListener {

    private final ConnectingState connectingState = new ConnectingState(this);
    private final ConnectedState connectedState = new ConnectedState(this);
    private final IdleState idleState = new IdleState(this);
    /**
     * Set only by the idle state on CONNECT, and read on the io thread by ConnectCallable, so it
     * is assigned before the transition into connecting.
     */
    ConnectData connectionInfo;

    BasicConnectionStateMachine() {
        super(BasicConnectionStateMachine.class.getName());
        // The machine starts before the listener is registered, so the first state depends only on
        // isConnected.
        startStateMachine();
        CommunicationManager.INSTANCE.addMessageListener(this);
    }

    @Override
    protected void onTermination() {
        super.onTermination();
        CommunicationManager.INSTANCE.removeMessageListener(this);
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
        return null;
    }

    @Override
    public void onConnectionInfo(final ConnectionInfo info) {
        final int state = info.getTimeoutMs();
        log.debug("Connection state changed to {}.", ConnectionStates.getStateName(state));
        // Only the values 5 and 2 produce events; any other value is logged and dropped.
        switch (state) {
            case 5:
                processEvent(new StateChangeEvent("DISCONNECTED", info));
                break;
            case 2:
                processEvent(new StateChangeEvent("CONNECTED", info));
                break;
        }
    }

    private void startStateMachine() {
        log.debug("Starting connectivity state machine.");
        startWithState(CommunicationManager.INSTANCE.isConnected() ? connectedState : idleState);
    }

    class StateChangeEvent extends Event2 {
        private final ConnectionInfo connectionInfo;

        StateChangeEvent(String name, ConnectionInfo connectionInfo) {
            super(name);
            this.connectionInfo = connectionInfo;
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

    class ConnectingState extends BaseState<BasicConnectionStateMachine> {

        private Subscription2 connectSubscription;

        ConnectingState(BasicConnectionStateMachine connectionStateMachine) {
            super(connectionStateMachine);
        }

        @Override
        public void onEnter() {
            super.onEnter();
            // The connect call runs off the event thread; onExit unsubscribes if the state is left
            // before the call finishes.
            connectSubscription = Observable.fromCallable(new ConnectCallable(this))
                    .subscribeOn(Schedulers.io())
                    .subscribe();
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
            // Each state handles only the names it lists, so a CONNECT arriving in connecting or
            // connected is ignored.
            switch (event.getName2()) {
                case "CONNECTED":
                    transitionTo(getMachine().connectedState);
                    break;

                case "DISCONNECT":
                    // Connecting and connected handle DISCONNECT the same way: close the link,
                    // then go idle.
                    CommunicationManager.INSTANCE.disconnect();
                    transitionTo(getMachine().idleState);
                    break;
            }
        }
    }

    class IdleState extends BaseState<BasicConnectionStateMachine> {

        IdleState(BasicConnectionStateMachine connectionStateMachine) {
            super(connectionStateMachine);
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

    class ConnectedState extends BaseState<BasicConnectionStateMachine> {

        ConnectedState(BasicConnectionStateMachine connectionStateMachine) {
            super(connectionStateMachine);
        }

        @Override
        public void onEvent(Event2 event) {
            switch (event.getName2()) {
                case "DISCONNECTED":
                    transitionTo(getMachine().connectingState);
                    break;
                case "DISCONNECT":
                    CommunicationManager.INSTANCE.disconnect();
                    transitionTo(getMachine().idleState);
                    break;
            }
        }

    }
}
