package app.core;

import kam.android.ids.R;
import android.widget.TextView;

/**
 * The connection state screen's view: the state name (ConnectionStates) and the server.
 */
public class ConnectionStateView extends ViewPresenter<ConnectionStateActivity> {
    private TextView stateText;
    private TextView serverText;

    public ConnectionStateView(ConnectionStateActivity presenter) {
        super(presenter);
    }

    @Override
    public void onHide() {
        stateText = (TextView) findView(R.id.connection_state_txtState);
        serverText = (TextView) findView(R.id.connection_state_txtServer);
    }

    @Override
    public void onShow() {
    }

    @Override
    public int getId() {
        return R.layout.connection_state_layout;
    }

    /**
     * A null or empty server leaves the server line as it was.
     */
    public void showState(int state, String server) {
        stateText.setText(ConnectionStates.getStateName(state));
        if (server != null && server.length() > 0) {
            serverText.setText(server);
        }
    }
}
