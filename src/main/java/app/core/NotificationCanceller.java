package app.core;

import android.content.Context;

public class NotificationCanceller {
    public void cancel(Context context, int id, AppNotification notification) {
        notification.show(context, id);
    }

    /**
     * Removes the posted notification with this id.
     */
    public void cancelById(Context context, int notification) {
        NotificationManagerHelper.cancel2(context, notification);
    }
}
