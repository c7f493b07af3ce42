/*
 * Builds and clears the app's connection-error notification under the fixed id 2601, so posting
 * and cancelling always address the same single notification. The error code decides the title,
 * the category and what a tap opens: 0 means a plain connection error, while any other code leads
 * to LoginExpiredActivity.
 */
package app.core;

import kam.android.ids.R;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class ErrorNotifier {

    private static final Logger logger = LoggerFactory.getLogger(ErrorNotifier.class);
    private final Context context;
    private final NotificationCanceller notifier;

    ErrorNotifier(Context context) {
        this.context = context;
        this.notifier = new NotificationCanceller();
    }

    void notifyDefaultError() {
        notifyError(0);
    }

    /**
     * The built notification goes to NotificationCanceller.cancel under id 2601, the same id that
     * cancelNotification clears.
     */
    void notifyError(int errorCode) {
        logger.trace("notify error {}", errorCode);
        notifier.cancel(context, 2601,
                buildErrorNotification(errorCode));
    }

    void cancelNotification() {
        logger.trace("cancel notification");
        notifier.cancelById(context, 2601);
    }

    // region Notification helper methods

    private AppNotification buildErrorNotification(int errorCode) {
        AppNotification.Builder builder = AppNotification.builder();

        String title;
        AppNotification.Category category;

        // Codes 1523, 1524, 1525 and 1550 yield the authentication-required title with IMPORTANT.
        // Everything else, including 0 from notifyDefaultError, yields the no-connection hint with
        // SILENT.
        switch (errorCode) {
            case 1523:
            case 1524:
            case 1525:
            case 1550:
                title = context.getString(R.string.connectivity_authentication_required);
                category = AppNotification.Category.IMPORTANT;
                break;
            default:
                title = context.getString(R.string.connectivity_no_connection_to_server_hint);
                category = AppNotification.Category.SILENT;
                break;
        }

        // Content text and channel id use the same string; auto-cancel dismisses the notification
        // once it is tapped.
        builder.setCategory(category)
                .setContentText(context.getString(R.string.connectivity_no_connection_to_server))
                .setChannelId(context.getString(R.string.connectivity_no_connection_to_server))
                .setTitle(title)
                .setOngoing(false)
                .setAutoCancel(true);

        // Example: code 1524 opens LoginExpiredActivity with 1524 as the extra, while 0 opens the
        // app's launch activity.
        if (errorCode != 0) {
            Intent intent = new Intent(context, LoginExpiredActivity.class);
            intent.putExtra("security.authentication.error_code", errorCode);
            // FLAG_CANCEL_CURRENT discards an earlier matching PendingIntent, so the new
            // error-code extra is the one delivered.
            builder.setContentIntent(PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_CANCEL_CURRENT));
        } else {
            final PackageManager pm = context.getPackageManager();
            final Intent launchIntent
                    = pm.getLaunchIntentForPackage(context.getPackageName());
            // getLaunchIntentForPackage returns null if the package has no launcher activity;
            // FLAG_UPDATE_CURRENT refreshes the extras of a matching PendingIntent.
            builder.setContentIntent(PendingIntent.getActivity(context, 1, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        }
        return builder.build();
    }

    // endregion
}
