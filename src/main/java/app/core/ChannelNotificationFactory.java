/*
 * Builds the Notification for one AppNotification on a fixed high-importance channel. build first
 * makes sure the channel exists, which matters only on Android O and later. It then lets
 * NotificationContentBuilder fill in the content and adds a default priority and a white colour.
 */
package app.core;

import kam.android.ids.R;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

class ChannelNotificationFactory implements NotificationBuilder {
    private Context context;
    private AppNotification info;


    ChannelNotificationFactory(Context context, AppNotification info) {
        this.context = context;
        this.info = info;
    }

    /**
     * Below API level O channels do not exist, so this does nothing there. Re-creating a channel
     * with an existing id is accepted by Android, which is why it can run on every build.
     */
    private static void createChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = context.getString(R.string.notification_channel_important_name);
            NotificationChannel channel = new NotificationChannel("cadis", name, NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.enableVibration(true);
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);

            // getSystemService may return null; the channel is then skipped, but build still
            // produces a notification.
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    @Override
    public Notification build() {
        createChannel(context);
        NotificationContentBuilder nb = new NotificationContentBuilder();

        // Passes the same literal channel id that createChannel registers, so the notification
        // lands on that channel. The channelId stored in the AppNotification is not used here.
        // PRIORITY_DEFAULT only has an effect on devices without channels.
        return nb.buildNotification(context, "cadis", info)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setColor(Color.WHITE)
                .build();
    }
}
