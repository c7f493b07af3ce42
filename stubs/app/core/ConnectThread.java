package app.core;

/**
 * Stand-in for the client library's connect thread: connects the client and reports a failure to
 * its listeners.
 */
public class ConnectThread extends Thread {

    private final WebSocketClient webSocket;

    public ConnectThread(WebSocketClient webSocket) {
        super("ConnectThread");
        this.webSocket = webSocket;
    }

    @Override
    public void run() {
        try {
            webSocket.connect();
        } catch (WebSocketException e) {
            for (WebSocketListener listener : webSocket.listeners.snapshot()) {
                listener.onConnectFailed(webSocket, e);
            }
        }
    }
}
