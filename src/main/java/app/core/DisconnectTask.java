/*
 * Runnable queued by ConnectivityCommunication.disconnect. It sends every CommunicationManager
 * listener a ConnectionInfo whose first two arguments are 2 and 5.
 */
package app.core;

class DisconnectTask implements Runnable {

    final ConnectivityCommunication owner;

    DisconnectTask(ConnectivityCommunication sender) {
        this.owner = sender;
    }


    @Override
    public void run() {
        ConnectionInfo connectionInfo = new ConnectionInfo(2, 5, new ProtocolVersion(), "", "");
        CommunicationManager.INSTANCE.dispatchEvent( connectionInfo);
    }
}
