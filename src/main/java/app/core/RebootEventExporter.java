/*
 * Sends a single MOB_RESTART event after a reboot. The constructor subscribes to EventBus, where a
 * TimeSyncConstants event signals the reboot. The event is exported at once, or a persistent
 * pending flag is set in Settings3 when communication is not ready. The flag is checked again when
 * start runs with communication initialized and when CommunicationManager calls onStop.
 * exportRebootEvent detaches from CommunicationManager, EventBus and PluginRegistry before sending
 * on the io scheduler.
 */
package app.core;

import de.greenrobot.event.EventBus;
import android.content.Context;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import rx.Scheduler;

public class RebootEventExporter implements LifecycleListener, LifecycleListener3 {

    /**
     * Package-visible so the helper classes log under this class's logger.
     */
    static final Logger logger = LoggerFactory.getLogger(RebootEventExporter.class.getSimpleName());

    /**
     * Serializes access to the pending flag, which is touched from the EventBus background thread
     * and from lifecycle callbacks.
     */
    private final Object lock = new Object();

    public RebootEventExporter() {
        EventBus.getDefault().register(this);
    }

    // region LifecycleListener3 API

    @Override
    public void onStart() {

    }

    /**
     * A pending reboot is exported when CommunicationManager calls this listener's onStop.
     */
    @Override
    public void onStop() {
        exportIfPending();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    // endregion

    // region LifecycleListener API

    @Override
    public void start(final Context context) {
        // Registers for later communication callbacks, and exports straight away if a reboot is
        // already pending and communication is up.
        CommunicationManager.INSTANCE.addLifecycleListener(this);
        if (CommunicationManager.INSTANCE.isInitialized()) {
            exportIfPending();
        }
    }

    @Override
    public void stop() {
        CommunicationManager.INSTANCE.removeLifecycleListener(this);
    }

    // endregion

    // region EventBus API

    public void onEventBackgroundThread(final TimeSyncConstants event) {
        // Unregistering first means only the first reboot notification is handled.
        EventBus.getDefault().unregister(this);

        if (CommunicationManager.INSTANCE.isInitialized()) {
            logger.info("Reboot detected, export event.");
            exportRebootEvent();
        } else {
            logger.info("Reboot detected, wait for communication to export event.");
            markRebootPending();
        }
    }

    // endregion

    private boolean isRebootPending() {
        synchronized (lock) {
            return Settings3.getBoolean2("mobile_system_reboot_event", false);
        }
    }

    private void markRebootPending() {
        synchronized (lock) {
            Settings3.putBoolean2("mobile_system_reboot_event", true);
        }
    }

    /**
     * Removes the key instead of writing false; with the false default in isRebootPending both
     * read the same.
     */
    final void clearRebootPending() {
        synchronized (lock) {
            Settings3.remove2("mobile_system_reboot_event");
        }
    }

    private void exportIfPending() {
        if (isRebootPending()) {
            logger.info("Passed reboot detected, export event.");
            exportRebootEvent();
        }
    }

    /**
     * Detaches from all three trigger sources before sending, so no new trigger reaches this
     * instance while the send runs. The outcome goes to JobCompletionCallback or
     * RebootExportErrorHandler. The pending flag is not changed here.
     */
    private void exportRebootEvent() {
        // first stop event receiving
        stop();
        EventBus.getDefault().unregister(this);
        PluginRegistry.INSTANCE.removePlugin(getClass());

        // A scalar Single takes its own scheduling path, and any other Single is wrapped in
        // SingleSubscribeOn. In both cases the send runs on the io scheduler.
        final Single<Void> exportReboot = createExportTask();
        final Scheduler scheduler = Schedulers.io();

        (
                exportReboot instanceof ScalarSynchronousSingle ?
                        ((ScalarSynchronousSingle) exportReboot).scalarScheduleOn(scheduler) :
                        Single.create(new SingleSubscribeOn(exportReboot, scheduler))
        ).subscribe(
                new JobCompletionCallback(this),
                new RebootExportErrorHandler(this)
        );
    }

    /**
     * The constant 1 is only a trigger: RestartEventSender ignores it and does the recording when
     * the Single is subscribed.
     */
    private Single<Void> createExportTask() {
        final ScalarSynchronousSingle<Integer> input = new ScalarSynchronousSingle<>(1);
        final RestartEventSender sender = new RestartEventSender(this);
        return Single.create(new SingleOnSubscribeMap<>(
                input,
                sender)
        );
    }
}
