package app.core;

/**
 * Shows the state of the server connection that CommunicationManager holds: connected or not when
 * the screen opens, then each connection state that CommunicationManager reports while the screen
 * is in front. Opened from the settings' connection-state entry while a session is active.
 */
public class ConnectionStateActivity extends BaseActivity implements ConnectionInfoListener {

    public ConnectionStateActivity() {
        super(ConnectionStateActivity.class.getName());
    }

    @Override
    protected PresenterCallbacks createView() {
        return new ConnectionStateView(this);
    }

    @Override
    protected Marker3 createModel() {
        return null;
    }

    @Override
    protected boolean supportsNavigation() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 2 is CONNECTED and 5 DISCONNECTED in ConnectionStates.
        ((ConnectionStateView) view).showState(CommunicationManager.INSTANCE.isConnected() ? 2 : 5, null);
        CommunicationManager.INSTANCE.addMessageListener(this);
    }

    @Override
    protected void onPause() {
        CommunicationManager.INSTANCE.removeMessageListener(this);
        super.onPause();
    }

    /**
     * Called on the communication's thread; the state code is the info's second value and the
     * server its url.
     */
    @Override
    public void onConnectionInfo(final ConnectionInfo info) {
        runOnUiThread(new StateUpdate(this, info.getTimeoutMs(), info.getUrl()));
    }

    static final class StateUpdate implements Runnable {
        private final ConnectionStateActivity owner;
        private final int state;
        private final String server;

        StateUpdate(ConnectionStateActivity owner, int state, String server) {
            this.owner = owner;
            this.state = state;
            this.server = server;
        }

        @Override
        public void run() {
            ((ConnectionStateView) owner.view).showState(state, server);
        }
    }
}
