/*
 * Process-wide holder for the active Communication and for two listener lists. start builds a
 * ConnectivityService once as the config. initialize installs and starts a Communication; connect,
 * disconnect and the queue getters then forward to it under one lock, and shutdown stops and
 * clears it. Lifecycle listeners get onStart and onStop around initialize, and onPause and
 * onResume around shutdown. The lists are copy-on-write, so callbacks run outside the lock while
 * other threads add or remove listeners.
 */
package app.core;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public enum CommunicationManager {
    INSTANCE;

    private static final Logger log = LoggerFactory.getLogger(CommunicationManager.class.getName());

    /**
     * Guards the communication reference and every call made through it.
     */
    private final Object lock = new Object();

    /**
     * Set once by start; a second start only logs a warning.
     */
    private ReconnectScheduler config;

    private Communication communication;

    private final List<LifecycleListener3> lifecycleListeners = new CopyOnWriteArrayList<LifecycleListener3>();

    private final List<ConnectionInfoListener> messageListeners = new CopyOnWriteArrayList<ConnectionInfoListener>();

    /**
     * Initialize service instance.
     */
    public final void start(Context context) {
        if (config == null) {
            config = new ConnectivityService(context);
            config.cancelAll();
        } else {
            log.warn("Connectivity service already started. Check your code!");
        }
    }

    /**
     * Listeners get onStart before the Communication is installed and started, and onStop
     * afterwards, both outside the lock. The reconnectScheduler passed here goes to
     * communication.start; it is not the config built by start.
     */
    public final void initialize(Communication communication, TaskExecutors taskExecutors, ReconnectScheduler reconnectScheduler) {
        for (LifecycleListener3 listener: lifecycleListeners) {
            listener.onStart();
        }
        synchronized (lock) {
            this.communication = communication;
            this.communication.start(taskExecutors, reconnectScheduler);
        }
        for (LifecycleListener3 listener: lifecycleListeners) {
            listener.onStop();
        }
    }

    /**
     * True from initialize until shutdown clears the reference.
     */
    public final boolean isInitialized() {
        synchronized (lock) {
            return communication != null;
        }
    }

    /**
     * disconnect, connect and the two queue getters use communication without a null check. They
     * require initialize to have run and shutdown not to have cleared it since.
     */
    public final void disconnect() {
        synchronized (lock) {
            communication.disconnect();
        }
    }

    public final void connect(final ConnectData data) {
        synchronized (lock) {
            communication.connect(data);
        }
    }

    /**
     * Can be called before initialize; it returns false while no Communication is installed.
     */
    public final boolean isConnected() {
        synchronized (lock) {
            return communication != null && communication.isConnected();
        }
    }


    public final void addMessageListener(ConnectionInfoListener listener) {
        messageListeners.add(listener);
    }

    public final void removeMessageListener(ConnectionInfoListener listener) {
        messageListeners.remove(listener);
    }

    public final void addLifecycleListener(LifecycleListener3 listener) {
        lifecycleListeners.add(listener);
    }

    public final void removeLifecycleListener(LifecycleListener3 listener) {
        lifecycleListeners.remove(listener);
    }

    /**
     * Returns the Communication's inbound queue; with ConnectivityCommunication that is its
     * FileStore, which is null after stop.
     */
    public final MessageWriter getFileStore() {
        synchronized (lock) {
            return communication.getInboundQueue();
        }
    }

    public final HandlerRegistry getSessionStore() {
        synchronized (lock) {
            return communication.getOutboundQueue();
        }
    }

    /**
     * Shutdown.
     */
    public final void shutdown() {
        // onPause fires even when nothing is initialized, but onResume fires only after a
        // Communication was actually stopped.
        for (LifecycleListener3 listener: lifecycleListeners) {
            listener.onPause();
        }
        synchronized (lock) {
            if (communication == null) {
                log.warn("Communication not initialized.");
                return;
            }
            communication.stop();
            communication = null;
        }
        for (LifecycleListener3 listener: lifecycleListeners) {
            listener.onResume();
        }
    }


    /**
     * Listeners are called synchronously on the caller's thread, in the order they were added; one
     * that throws stops the rest from being called.
     */
    public final void dispatchEvent(final ConnectionInfo connectionInfo) {
        for (ConnectionInfoListener listener: messageListeners) {
            listener.onConnectionInfo(connectionInfo);
        }
    }


}
