/*
 * Communication that keeps only a connected flag. connect and disconnect change the flag under a
 * lock and queue a task on an ActionExecutor that announces the change to CommunicationManager
 * listeners. start creates an outbound SessionStore, whose handler methods do nothing, and an
 * inbound FileStore, which deletes the file named by each saved message's body; stop drops both.
 * sendMessage does nothing.
 */
package app.core;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConnectivityCommunication implements Communication {

    private static final Logger log = LoggerFactory.getLogger(ConnectivityCommunication.class.getName());
    /**
     * Shows the last connect or disconnect at once, even before the queued task has announced it.
     */
    private boolean connected;
    private final Object lock = new Object();

    private final ActionExecutor dispatcher = new ActionExecutor();

    private SessionStore sessionStore;
    private FileStore fileStore;


    @Override
    public void disconnect() {
        synchronized (lock) {
            connected = false;
            dispatcher.execute(new DisconnectTask(this));
        }
    }

    @Override
    public void connect(final ConnectData data) {
        // Setting the flag and queueing the task under the same lock keeps two concurrent calls
        // from interleaving these steps.
        synchronized (lock) {
            connected = true;
            dispatcher.execute(new ConnectTask2(this));
        }
    }

    @Override
    public boolean isConnected() {
        synchronized (lock) {
            return connected;
        }
    }

    @Override
    public MessageWriter getInboundQueue() {
        // Null before start and after stop.
        return fileStore;
    }

    @Override
    public HandlerRegistry getOutboundQueue() {
        return sessionStore;
    }

    @Override
    public void sendMessage(PayloadSource content) {
    }

    @Override
    public void start(TaskExecutors taskExecutors, ReconnectScheduler reconnectScheduler) {
        sessionStore = new SessionStore();
        fileStore = new FileStore();
    }

    @Override
    public void stop() {
        sessionStore = null;
        fileStore = null;
    }

    class SessionStore implements HandlerRegistry {

        @Override
        public StatusCode addHandler(String messageId, TelegramHandler handler) {
            // Every registration gets a StatusCode built from 0, whatever the message id or
            // handler.
            return new StatusCode(0);
        }

        @Override
        public void removeHandler(StatusCode auth) {
        }

        @Override
        public void start() {
        }

        @Override
        public void close() {
        }

        @Override
        public void reset() {
        }
    }


    class FileStore implements MessageWriter {

        @Override
        public void save(Message3 message) {
            // The message body is taken as a file path. Saving means deleting that file, and a
            // failed delete is only logged.
            String path = message.getBody();
            File file = new File(path);
            boolean result = file.delete();
            if (!result) {
                log.warn("Could not delete file {}", path);
            }
        }

        @Override
        public long getSize() {
            return 0L;
        }
    }
}
