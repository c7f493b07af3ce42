package app.core;

import android.content.Context;

/**
 * The app's notifications (new messages, the notification check, stop reminders), which
 * LifecycleDispatcher starts and stops with the session's communication; as the notification
 * presenter's plugin it makes each screen's network status notice (BaseActivity2.onResume).
 */
public class NotificationPlugin extends NetworkStatusControllerFactory implements LifecycleListener {
    private final NewMessageNotifier messages = new NewMessageNotifier();
    private final NotificationChecker checker = new NotificationChecker();
    private final StopNotificationManager stops = new StopNotificationManager();

    public NotificationPlugin(Context context) {
    }

    @Override
    public void start(Context context) {
        messages.start(context);
        checker.start(context);
        stops.start(context);
    }

    @Override
    public void stop() {
        messages.stop();
        checker.stop();
        stops.stop();
    }
}
