package app.core;

import android.content.Context;

public class NotificationCanceller {
    public void cancel(Context context, int id, AppNotification notification) {
        notification.show(context, id);
    }

    /** CriticalStopNotifier's name for cancel: it shows the notification under the id. */
    public void post(Context context, int id, AppNotification notification) {
        cancel(context, id, notification);
    }

    /**
     * Removes the posted notification with this id.
     */
    public void cancelById(Context context, int notification) {
        NotificationManagerHelper.cancel2(context, notification);
    }
}
