package app.core;

import de.greenrobot.event.EventBus;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The internal sync service implementation, handles the logics.
 */
public class TimeSyncService implements LifecycleListener3, ConnectionInfoListener,
        TimeSynchronizer.SyncListener
{
    private static final Logger logger = LoggerFactory.getLogger(TimeSyncService.class);

    // internal handler implementation
    private TimeSynchronizer synchronizer;
    // do not launch a sync request when one is already running
    private final AtomicBoolean syncing = new AtomicBoolean(false);

    /**
     * Start the handler wiring up all needed components to start sync requests.
     */
    public void start()
    {
        // A new synchronizer is created on every start. It is null before start and after stop,
        // and requestSync needs it.
        this.synchronizer = new TimeSynchronizer(this);

        // register for lifecycle and connection notifications
        CommunicationManager.INSTANCE.addLifecycleListener(this);
        CommunicationManager.INSTANCE.addMessageListener(this);

        logger.info("Service for timesync started.");

        // Scheduling depends only on whether the manager is active. An immediate sync additionally
        // requires a connection.
        if (CommunicationManager.INSTANCE.isInitialized())
        {
            TimeSyncScheduler.schedule();
        }

        if (CommunicationManager.INSTANCE.isConnected()) {
            requestSync();
        }
    }

    /**
     * Stops timesync service implementation and releases/unsubscribes from all listeners.
     */
    public void stop()
    {
        TimeSyncScheduler.cancel();

        // remove listeners
        CommunicationManager.INSTANCE.removeLifecycleListener(this);
        CommunicationManager.INSTANCE.removeMessageListener(this);

        // remove running components
        if (this.synchronizer != null) {
            this.synchronizer.cancel();
            this.synchronizer = null;
        }

        logger.info("Service for timesync stopped.");
    }

    @Override
    public void onStart()
    {
    }

    @Override
    public void onStop()
    {
        // Each stop schedules the next sync job.
        TimeSyncScheduler.schedule();
    }

    @Override
    public void onPause()
    {
        // cancel the scheduled job and any running synchronisation
        TimeSyncScheduler.cancel();
        if (this.synchronizer != null) {
            this.synchronizer.cancel();
        }

        // Cleared here because cancel never calls onResult.
        this.syncing.set(false);
    }

    @Override
    public void onResume()
    {
    }

    @Override
    public void onConnectionInfo(ConnectionInfo info)
    {
        // state 2 triggers a sync request
        if (info.getTimeoutMs() == 2) {
            requestSync();
        }
    }

    /**
     * Starts running the sync request.
     */
    void requestSync()
    {
        // start sync request only when not running,
        // the sync listener resets the flag again
        final TimeSynchronizer current = this.synchronizer;
        if (current == null) {
            return;
        }
        if (this.syncing.compareAndSet(false, true)) {
            current.start();
        }
    }

    @Override
    public void onResult(SyncResult result)
    {
        logger.debug("Time sync completed with result '{}'.", result);

        // reset sync status
        this.syncing.set(false);

        // broadcast event when time received from server
        if (result == SyncResult.OK_TIME_CHANGED)
        {
            EventBus.getDefault().postSticky(new TimeChangedEvent());
        }

        // schedule the next sync
        TimeSyncScheduler.schedule();
    }
}
