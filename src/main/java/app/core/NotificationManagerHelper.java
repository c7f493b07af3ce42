/*
 * Static wrappers over the system NotificationManager, which is fetched from the context on every
 * call. notify2 posts or replaces the notification under an id, and cancel2 removes the one with
 * that id.
 */
package app.core;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public class NotificationManagerHelper {
    public static void notify2(Context context, int id, Notification notification) {
        getNotificationManager(context).notify(id, notification);
    }

    public static void cancel2(Context context, int id) {
        getNotificationManager(context).cancel(id);
    }

    private static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
