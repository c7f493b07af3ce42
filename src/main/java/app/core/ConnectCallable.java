/*
 * Performs one connect attempt for the basic machine's connecting state. It reads the ConnectData
 * stored on the machine when called rather than when created, and returns null.
 */
package app.core;

import java.util.concurrent.Callable;

class ConnectCallable implements Callable {
    final BasicConnectionStateMachine.ConnectingState owner;

    ConnectCallable(BasicConnectionStateMachine.ConnectingState owner) {
        this.owner = owner;
    }

    @Override
    public Object call() {
        return runConnect();
    }

    public Void runConnect() {
        final BasicConnectionStateMachine stateMachine = owner.getMachine();
        ConnectData connectData = stateMachine.connectionInfo;
        CommunicationManager.INSTANCE.connect(connectData);
        return null;
    }
}
