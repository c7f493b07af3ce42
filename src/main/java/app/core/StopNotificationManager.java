/*
 * Registers the notification job creator with JobManager on construction, then listens on the
 * default EventBus between start and stop. start checks both notification types. A
 * TimeChangedEvent recomputes time-critical notifications, and a RetryPolicy event uses its max
 * retries as a bit mask of which checks to run. stop unregisters, cancels notifications 2401 and
 * 2501 and drops the context, so start must come before any event handling.
 */
package app.core;

import com.evernote.android.job.JobManager;
import de.greenrobot.event.EventBus;
import android.app.NotificationManager;
import android.content.Context;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;


public class StopNotificationManager {

    private static final Logger log = LoggerFactory.getLogger(StopNotificationManager.class);
    /**
     * Set by start and cleared by stop; the notifiers receive whatever it holds.
     */
    private Context context;

    public StopNotificationManager() {
        // register the creator of the notification jobs
        JobManager jobManager = JobManager.instance();
        jobManager.addJobCreator(new NotificationFactory2());
    }

    public void start(Context context) {
        this.context = context;
        EventBus.getDefault().register(this);
        // 3 sets both bits, so both the cyclic pickup and the time-critical checks run.
        checkNotifications(3);
    }

    public void stop() {
        EventBus.getDefault().unregister(this);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // When the service is unavailable the method returns early, leaving context set.
        if (manager == null) {
            log.error("NotificationManager == null!");
            return;
        } else {
            manager.cancel(2401);
            manager.cancel(2501);
        }

        context = null;
    }

    /**
     * Methods named onEventBackgroundThread are delivered by greenrobot EventBus on a background
     * thread.
     */
    public void onEventBackgroundThread(TimeChangedEvent event) {
        log.debug("Recalculate time critical stops due to time change.");
        notifyTimeCritical();
    }

    public void onEventBackgroundThread(RetryPolicy event) {
        checkNotifications(event.getMaxRetries());
    }

    protected void checkNotifications(int start) {
        log.debug("Check notifications requested for type {}.", start);
        // Bit value 2 selects cyclic pickup and bit value 1 time-critical; e.g. 2 runs only
        // pickup, 1 only time-critical and 0 neither.
        if ((start & 2) != 0)
            notifyCyclicPickup();
        if ((start & 1) != 0)
            notifyTimeCritical();
    }

    protected void notifyTimeCritical() {
        new CriticalStopNotifier().scheduleNotification(context);
    }

    protected void notifyCyclicPickup() {
        new StopUpdateNotifier2().showNotification(context);
    }

}
