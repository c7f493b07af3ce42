/*
 * Builds a low-priority notification on the silent channel. It first makes sure the channel
 * exists, then lets NotificationContentBuilder fill in the content under that channel id.
 */
package app.core;

import android.support.v4.app.NotificationCompat;
import kam.android.ids.R;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

class SilentNotificationBuilder implements NotificationBuilder {
    private Context context;
    private AppNotification content;

    SilentNotificationBuilder(Context context, AppNotification content) {
        this.context = context;
        this.content = content;
    }

    private static void createSilentChannel(Context context) {
        // Channels exist only from Android O on; creating one again with an existing id does not
        // add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final String channelName = context.getString(R.string.notification_channel_silent_name);
            final NotificationChannel channel = new NotificationChannel(
                    "cadis_silent",
                    channelName,
                    NotificationManager.IMPORTANCE_LOW);
            NotificationManager service = context.getSystemService(NotificationManager.class);
            if (service != null) {
                service.createNotificationChannel(channel);
            }
        }
    }

    @Override
    public Notification build() {
        // Runs on every build, so the channel exists before any notification is posted to it.
        createSilentChannel(this.context);
        final NotificationCompat.Builder builder = new NotificationContentBuilder()
                .buildNotification(context, "cadis_silent", content)
                .setPriority(NotificationCompat.PRIORITY_LOW);
        return builder.build();
    }
}
