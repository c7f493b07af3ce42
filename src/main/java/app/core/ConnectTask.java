/*
 * Callable that connects through CommunicationManager with the captured ConnectData, so the
 * connect can be handed to an executor; it always returns null.
 */
package app.core;

import java.util.concurrent.Callable;

class ConnectTask implements Callable<Void> {
    final ConnectionStateMachine2.ConnectingState state;
    final ConnectData event;

    ConnectTask(ConnectionStateMachine2.ConnectingState state, ConnectData event) {
        this.state = state;
        this.event = event;
    }

    @Override
    public Void call() {
        return execute();
    }

    public Void execute() {
        CommunicationManager.INSTANCE.connect(event);
        return null;
    }
}
