/*
 * Communication over a PushCommunication client that is driven by a connection strategy. start
 * builds the client and a PERMANENT strategy, which is held as pendingConnection. connect and
 * disconnect are passed on to whichever strategies are set. stop shuts the client down. Every
 * change to the client and the strategies happens under one lock.
 */
package app.core;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WebSocketCommunication implements Communication {

    private static final Logger log = LoggerFactory.getLogger(WebSocketCommunication.class.getName());
    private PushCommunication client;
    private ConnectionStrategy connection;
    private ConnectionStrategy pendingConnection;
    private final Object lock = new Object();

    public WebSocketCommunication() {
        log.info("New WebSocketCommunication.");
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // Only logs when the object is collected.
        log.info("Finalize WebSocketCommunication.");
    }

    @Override
    public void start(TaskExecutors executors, ReconnectScheduler scheduler) {
        synchronized (lock) {
            client = new PushCommunication();
            client.initialize(executors);
            pendingConnection = ConnectionStrategyFactory.create(ConnectionStrategyType.PERMANENT, scheduler, 2, client);
        }
    }

    @Override
    public void stop() {
        synchronized (lock) {
            client.shutdown();
            client = null;
            pendingConnection.start();
            pendingConnection = null;
        }
    }

    @Override
    public void connect(ConnectData connectData) {
        synchronized (lock) {
            // Each strategy that is set gets the event; with neither set, the call does nothing.
            if (pendingConnection != null) {
                pendingConnection.handleEvent(connectData);
            }

            if (connection != null) {
                connection.handleEvent(connectData);
            }
        }
    }

    @Override
    public void disconnect() {
        synchronized (lock) {
            if (pendingConnection != null) {
                pendingConnection.stop();
            }

            if (connection != null) {
                connection.stop();
            }
        }
    }

    @Override
    public boolean isConnected() {
        synchronized (lock) {
            // Reports false before start and after stop, while the client is null.
            if (client != null) {
                return client.isConnected();
            }
        }

        log.debug("Not connected as client is not instantiated.");
        return false;
    }

    @Override
    public MessageWriter getInboundQueue() {
        // Reads the client outside the lock, so it must only be called between start and stop; a
        // null client throws NullPointerException.
        return client.getInboundQueue();
    }

    @Override
    public HandlerRegistry getOutboundQueue() {
        // Same rule as getInboundQueue: valid only between start and stop.
        return client.getOutboundQueue();
    }

    @Override
    public void sendMessage(PayloadSource message) {
        synchronized (lock) {
            // Messages sent before start or after stop are dropped with only a warning.
            if (client != null) {
                client.sendMessage(message);
                return;
            }
        }

        log.warn("Ignore send as client is not instantiated.");
    }
}
