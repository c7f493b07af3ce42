/*
 * Runnable queued by ConnectivityCommunication.connect. It sends every CommunicationManager
 * listener a ConnectionInfo whose first two arguments are 2 and 2.
 */
package app.core;

class ConnectTask2 implements Runnable {

    final ConnectivityCommunication owner;

    ConnectTask2(ConnectivityCommunication sender) {
        this.owner = sender;
    }


    @Override
    public void run() {
        ConnectionInfo info = new ConnectionInfo(2, 2, new ProtocolVersion(), "", "");
        CommunicationManager.INSTANCE.dispatchEvent(info);
    }
}
