/*
 * Callable that ConnectingState runs on a background scheduler: it hands the machine's
 * pendingConnection to connectionCallbacks.connect and returns null.
 */
package app.core;

import java.util.concurrent.Callable;

class ConnectRunnable implements Callable {
    final ConnectionStateMachine.ConnectingState owner;

    ConnectRunnable(ConnectionStateMachine.ConnectingState owner) {
        this.owner = owner;
    }

    @Override
    public Object call() {
        return runConnect();
    }

    public Void runConnect() {
        ConnectionStateMachine machine = owner.getMachine();
        machine.connectionCallbacks.connect(machine.pendingConnection);
        return null;
    }
}
