/*
 * Listens on the default EventBus for ErrorNotificationEvent and starts the Activity that each
 * event carries. startWatching registers as a sticky subscriber, so an event posted before
 * registration is still delivered. stopWatching unregisters, and events posted after that wait as
 * sticky events until the next startWatching. Each instance keeps the Context it was created with
 * and uses it to start activities.
 */
package app.core;

import de.greenrobot.event.EventBus;
import android.content.Context;


import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ErrorNotificationWatcher {
    private static Logger logger = LoggerFactory.getLogger(ErrorNotificationWatcher.class);
    private final Context context;

    private ErrorNotificationWatcher(Context context) {
        this.context = context;
    }

    public static ErrorNotificationWatcher create(Context context) {
        return new ErrorNotificationWatcher(context);
    }


    public void startWatching() {
        logger.trace("Start watching for events.");
        EventBus.getDefault().registerSticky(this);
    }

    public void stopWatching() {
        logger.trace("Stop watching for events.");
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread by EventBus's method-name convention. The sticky event is
     * removed first so a later registration does not deliver it again, even if startActivity then
     * fails.
     */
    public void onEventMainThread(ErrorNotificationEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        logger.debug("Received event: {}.", event);
        context.startActivity(event.getIntent());
    }
}
