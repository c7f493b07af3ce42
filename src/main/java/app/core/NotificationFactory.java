/*
 * Chooses a NotificationBuilder by the notification's category and returns what it builds. SILENT
 * uses the silent-channel builder, IMPORTANT uses ChannelNotificationFactory, and any other
 * category throws IllegalArgumentException.
 */
package app.core;

import android.app.Notification;
import android.content.Context;

class NotificationFactory {
    Notification createNotification(Context context, AppNotification notification) {
        final NotificationBuilder builder;
        // The category is an enum switch, so a null category throws NullPointerException before
        // any case is reached.
        switch (notification.getCategory()) {
            case SILENT:
                builder = new SilentNotificationBuilder(context, notification);
                break;
            case IMPORTANT:
                builder = new ChannelNotificationFactory(context, notification);
                break;
            default:
                throw new IllegalArgumentException("unsupported category");
        }
        return builder.build();
    }
}
