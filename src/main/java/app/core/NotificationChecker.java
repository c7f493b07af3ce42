/*
 * Shows a stop-update notification when started and again whenever a RetryPolicy event arrives on
 * the default EventBus. It cancels notification 2501 when stopped. start stores the context,
 * registers, then runs an initial check with mask 2. stop unregisters, cancels the notification
 * and then clears the context. A check that runs after the context is cleared does nothing.
 */
package app.core;

import de.greenrobot.event.EventBus;
import android.app.NotificationManager;
import android.content.Context;


import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NotificationChecker {

    //region - Fields

    private static final Logger log = LoggerFactory.getLogger(NotificationChecker.class);

    /**
     * Volatile because the background-thread event handler reads it while start and stop write it
     * from the caller's thread.
     */
    private volatile Context context;

    //endregion

    //region - Implementation

    //region - Life cycle

    public void start(Context context) {

        this.context = context;
        EventBus.getDefault().register(this);
        checkNotifications(2);
    }

    public void stop() {

        EventBus.getDefault().unregister(this);

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            log.error("NotificationManager == null!");
        } else {
            nm.cancel(2501);
        }

        context = null;
    }

    //endregion

    //region - Notification handling

    public void onEventBackgroundThread(RetryPolicy retry) {
        // The retry's max-retries count serves as the check mask: 2 or 3 runs the check, while 1
        // or 4 skips it.
        checkNotifications(retry.getMaxRetries());
    }

    protected void checkNotifications(int pendingNotifications) {

        log.debug("Check notifications requested for type {}.", pendingNotifications);

        if ((pendingNotifications & 2) != 0)
            runNotificationCheck();
    }

    protected void runNotificationCheck() {

        // Copied to a local so that a concurrent stop cannot null it between the check and its
        // use.
        Context ctx = context;
        if (ctx == null)
            return;
        StopUpdateNotifier notifier = new StopUpdateNotifier();
        notifier.showNotification(ctx);
    }

    //endregion

    //endregion

}
