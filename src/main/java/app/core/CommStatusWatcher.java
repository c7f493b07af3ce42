/*
 * Keeps a connection-error notification in step with the push channel, reading the network state
 * on start and on each CPUSH status event. A RetryCountEvent shows a credential error and sets the
 * shared watching flag, so refreshStatus does not swap that error for the default one until
 * interface result 2 clears the flag.
 */
package app.core;

import de.greenrobot.event.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;


public class CommStatusWatcher {

    private static final Logger logger = LoggerFactory.getLogger(CommStatusWatcher.class);
    private boolean watching;
    private final ErrorNotifier notifier;

    public CommStatusWatcher(ErrorNotifier notifier) {
        this.notifier = notifier;
    }

    public void startWatching() {
        logger.trace("Start watching for events.");
        refreshStatus();
        // Sticky registration also hands over any IntValueHolder or RetryCountEvent that was
        // retained before the start.
        EventBus.getDefault().registerSticky(this);
        watching = false;
    }

    public void stopWatching() {
        logger.trace("Stop watching for events.");
        EventBus.getDefault().unregister(this);
        notifier.cancelNotification();
    }

    public void onEventBackgroundThread(IntValueHolder event) {
        if (event.getValue() == 2) {
            logger.debug("Received CPUSH communication status event.");
            refreshStatus();
        }
    }

    public void onEventBackgroundThread(RetryCountEvent event) {
        logger.debug("Received credentials required event for error code {}.",
                event.getRetryCount());
        watching = true;
        // Cancelling first removes the default error, so only the credential error remains.
        notifier.cancelNotification();
        notifier.notifyError(event.getRetryCount());
    }

    private void refreshStatus() {
        // Only interface results 2 and 5 act here; any other value leaves the notification as it
        // is.
        switch (NetworkMonitor.INSTANCE.getNetworkState().getInterface(2).getIfIndex()) {
            case 2:
                watching = false;
                notifier.cancelNotification();
                break;
            case 5:
                if (!watching) {
                    notifier.cancelNotification();
                    notifier.notifyDefaultError();
                }
                break;
        }
    }
}
