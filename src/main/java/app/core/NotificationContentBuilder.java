/*
 * Creates the NotificationCompat builder that the notification builders share. Title, icon, flags
 * and content intent come from the AppNotification. populateContent then chooses the body. If the
 * AppNotification carries its own content view, that view is used as it is. Otherwise the bundled
 * layout is filled with the formatted current time, the notification's texts and a logo picked by
 * Android version.
 */
package app.core;

import android.support.v4.app.NotificationCompat;
import kam.android.ids.R;
import android.content.Context;
import android.os.Build;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.RemoteViews;

class NotificationContentBuilder {
    NotificationCompat.Builder buildNotification(Context context, String channelId, AppNotification content) {
        // The title takes getChannelId(), the text takes getTitle() and the ticker takes
        // getContentText(); the custom layout below fills its title and text views the same way.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(content.getChannelId())
                .setContentText(content.getTitle())
                .setSmallIcon(R.drawable.ic_notification)
                .setTicker(content.getContentText())
                .setOngoing(content.isOngoing())
                .setAutoCancel(content.isAutoCancel())
                .setContentIntent(content.getContentIntent());
        populateContent(context, builder, content);
        return builder;
    }

    private void populateContent(Context context, NotificationCompat.Builder builder, AppNotification appNotification) {
        if (appNotification.getContentView() != null) {
            builder.setContent(appNotification.getContentView());
        } else {
            final RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.notification_layout);
            // Only the time of day is shown, formatted for the device's locale settings.
            rv.setTextViewText(R.id.notification_txtWhen, DateUtils.formatDateTime(context, CadisTime.INSTANCE.now().getMillis(), DateUtils.FORMAT_SHOW_TIME));
            rv.setTextViewText(R.id.notification_txtText, appNotification.getTitle());
            rv.setTextViewText(R.id.notification_txtTitle, appNotification.getChannelId());

            String txt = appNotification.getSubtitle();
            // An empty subtitle hides the extra text view with GONE, so it takes no space, instead
            // of showing a blank line.
            if (StringUtils.isEmpty(txt)) {
                rv.setViewVisibility(R.id.notification_txtAdditionalText, View.GONE);
            } else {
                rv.setTextViewText(R.id.notification_txtAdditionalText, txt);
                rv.setViewVisibility(R.id.notification_txtAdditionalText, View.VISIBLE);
            }

            int logoResource;
            // From Lollipop (API 21) on the dark icon variant is used; older versions get the
            // regular icon.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                logoResource = R.drawable.ic_notification_dark;
            } else {
                logoResource = R.drawable.ic_notification;
            }
            rv.setImageViewResource(R.id.notification_imgLogo, logoResource);
            builder.setContent(rv);
        }
    }
}
