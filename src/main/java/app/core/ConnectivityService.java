/*
 * Starts and stops the communication stack in response to StateHolder events from EventBus, and
 * acts as the ReconnectScheduler for that stack. cancelAll must run first: it registers this
 * object on EventBus, adds the job creator to JobManager and listens for connectivity broadcasts.
 * A state with connectionRequired set builds CommunicationManager with a WebSocket channel, or
 * with a ConnectivityCommunication channel in training mode, and connects a state machine. Any
 * other state makes the state machine disconnect, waits for that, and tears the stack down. As
 * scheduler it turns wakeups into JobManager jobs and forwards auth and registration error codes
 * to plugin listeners.
 */
package app.core;

import com.evernote.android.job.util.support.PersistableBundleCompat;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobCreator;
import de.greenrobot.event.EventBus;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConnectivityService implements ReconnectScheduler
{
    private static final Logger log = LoggerFactory.getLogger(ConnectivityService.class.getName());
    /**
     * Serializes onEventBackgroundThread, the only caller of startCommunication and
     * stopCommunication, so a start and a stop never run at the same time.
     */
    private final Object lock = new Object();
    /**
     * Read by startCommunication to choose the channel and the state machine type.
     */
    private boolean training = false;
    private Context context;
    /**
     * Null while communication is stopped; startCommunication sets it and stopCommunication clears
     * it.
     */
    private ConnectionControl stateMachine;

    public ConnectivityService(Context context) {
        this.context = context;
    }

    @Override
    public void cancelAll() {
        log.info("Creating service.");
        // registerSticky also delivers, right away, a StateHolder that was already posted as
        // sticky.
        EventBus.getDefault().registerSticky(this);
        JobManager scheduler = JobManager.instance();
        JobCreator creator = new ConnectivityJobFactory();
        // Without this creator JobManager can't build the jobs that scheduleWakeup requests.
        scheduler.addJobCreator(creator);

        BroadcastReceiver receiver = new ConnectivityReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        context.registerReceiver(receiver, filter);
    }

    /**
     * The senders post the holder sticky, so this service receives the latest state even when it
     * registers later (re-posting it here would deliver it to this method again without end). The
     * lock serializes start and stop.
     */
    public void onEventBackgroundThread(StateHolder holder) {
        synchronized(lock) {
            ConnectData data = holder.getState();
            log.info("Event received: {}.", data);
            if (data.isConnectionRequired()) {
                // training is updated before startCommunication because that method reads it to
                // pick the channel and the state machine.
                training = data.isTraining();
                startCommunication(data);
            } else {
                stopCommunication();
                training = data.isTraining();
            }
        }
    }

    private void startCommunication(ConnectData event) {
        log.info("Starting communication.");
        // A second start without a stop in between only logs a warning and leaves the running
        // stack as it is.
        if (!CommunicationManager.INSTANCE.isInitialized()) {
            log.info("Initializing communication.");
            Communication pushChannel;
            if (training) {
                pushChannel = new ConnectivityCommunication();
            } else {
                pushChannel = new WebSocketCommunication();
            }
            TaskExecutors config = ConfigHolder.INSTANCE.getConfig();
            // This service is passed in with the channel and the config, which gives the stack
            // access to the ReconnectScheduler methods below.
            CommunicationManager.INSTANCE.initialize(pushChannel, config, this);
            log.debug("Starting push messaging.");
            CommunicationManager.INSTANCE.getSessionStore().start();
            CommunicationManager.INSTANCE.getFileStore();
            if (stateMachine == null) {
                log.info("Starting ConnectivityStateMachne.");
                stateMachine = training ? new BasicConnectionStateMachine() : new ConnectionStateMachine2(this);
            } else {
                log.warn("ConnectviyStateMachine already running. Check your code!");
            }

            // The event gets the session token currently held in SessionStore; after a stop that
            // token is null, because stopCommunication clears it.
            event.setSessionToken(SessionStore.INSTANCE.getToken());
            log.info("Connecting.");
            stateMachine.connect(event);
            log.info("Communication started.");
        } else {
            log.warn("Communication already started. Check your code!");
        }

    }

    private void stopCommunication() {
        log.info("Stopping communication.");
        if (CommunicationManager.INSTANCE.isInitialized()) {
            // Clearing the token first means the next start connects without the old session
            // token.
            SessionStore.INSTANCE.setToken(null);
            log.info("Disconnecting...");
            stateMachine.disconnect();
            // The stack is shut down only after the state machine has reached the disconnected
            // state or the wait has failed.
            this.waitForDisconnect();
            log.info("Disconnected.");
            log.info("Stopping ConnectivityStateMachine.");
            stateMachine.shutdown();
            // Clearing the field lets the next start build a fresh state machine that matches the
            // training flag at that time.
            stateMachine = null;
            log.info("Shutting down communication.");
            CommunicationManager.INSTANCE.shutdown();
            log.info("Communication stopped.");
        } else {
            log.warn("Communication not started. Check your code!");
        }

    }

    // blocks until the state machine reports the disconnected state (code 2)
    private void waitForDisconnect() {
        try {
            Observable observable = stateMachine.observeStates();
            ResponseCodeMatcher monitor = new ResponseCodeMatcher(this);
            Observable filter = Observable.create(new OnSubscribeFilter(observable, monitor));
            BlockingObservable watcher = new BlockingObservable<>(filter);
            // The chain keeps the states whose code is 2, takes the first one, checks that it is
            // single and blocks until it arrives.
            watcher.blockForSingle(Observable.create(new OnSubscribeLift(Observable.create(new OnSubscribeLift(watcher.o.onSubscribe, new OperatorTake<>(1))).onSubscribe, OperatorSingle.Holder.INSTANCE)));
        } catch (Exception error) {
            log.error("Exception happened while waiting for disconnect!", error);
        }
    }

    @Override
    public void scheduleWakeup(String action, Duration deadline) {
        log.info("Scheduled new alarm for action {} at {} (with 60s flex).", action, CadisTime.INSTANCE.now().plus(deadline));
        PersistableBundleCompat extras = new PersistableBundleCompat();
        extras.putString("connectivity_action", action);
        // The job may run from deadline.iMillis up to 60000 ms later. For example, a 30000 ms
        // deadline gives a window from 30000 to 90000 ms after scheduling.
        JobRequest.Builder request = (new JobRequest.Builder(jobTag(action))).setExecutionWindow(deadline.iMillis, deadline.iMillis + 60000L);
        request.setExtras(extras);
        request.build().schedule();
    }

    @Override
    public void cancelWakeup(String action) {
        log.info("Cancel alarm for action {}.", action);
        // Cancels every job with this action's tag, which is the same tag that scheduleWakeup
        // built.
        JobManager.instance().cancelAllForTag(jobTag(action));
    }

    @Override
    public void scheduleRetry(int code) {
        log.trace("Calling authentication error listener...");
        AuthErrorListener listener = PluginRegistry.INSTANCE.getPlugin(AuthErrorListener.class);
        if (listener == null) {
            log.warn("No authentication error listener found.");
        } else {
            try {
                listener.onAuthenticationError(code);
            } catch (Exception error) {
                log.error("Exception while calling listener <{}>.", listener.getClass(), error);
            }
        }

    }

    @Override
    public void reportRegistrationError(int code) {
        log.trace("Calling registration error listener...");
        RegistrationErrorListener2 listener = PluginRegistry.INSTANCE.getPlugin(RegistrationErrorListener2.class);
        if (listener == null) {
            log.warn("No registration error listener found.");
        } else {
            try {
                listener.onRegistrationError(code);
            } catch (Exception error) {
                log.error("Exception while calling listener <{}>.", listener.getClass(), error);
            }
        }

    }

    /**
     * The prefix must match the one ConnectivityJobFactory checks, or scheduled jobs would not be
     * built. For example, action "ping" gives "job_connectivity_ping".
     */
    private static String jobTag(String action) {
        return "job_connectivity_" + action;
    }
}
