/*
 * Turns an authentication error code into a notice for the user. It builds an intent for
 * LoginExpiredActivity that carries the code, wraps that intent in an important notification
 * titled from a code-specific string resource, and hands the notification over under id 3002. It
 * also posts the same intent on the event bus in an ErrorNotificationEvent.
 */
package app.core;

import de.greenrobot.event.EventBus;
import kam.android.ids.R;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;


class AuthenticationErrorNotifier {
    private final Context context;
    private final NotificationCanceller notificationHelper;

    AuthenticationErrorNotifier(Context context) {
        this.context = context;
        this.notificationHelper = new NotificationCanceller();
    }

    void showAuthenticationError(int errorCode) {
        // Clears whatever is held under id 3002 before the new notification for this code is
        // handed over under the same id.
        notificationHelper.cancelById(this.context, 3002);
        Intent intent = buildIntent(errorCode);
        AppNotification notification = this.buildNotification(errorCode, intent);
        notificationHelper.cancel(this.context, 3002, notification);

        EventBus.getDefault().post(new ErrorNotificationEvent().setIntent(intent));
    }

    private Intent buildIntent(int errorCode) {
        Intent intent = new Intent(this.context, LoginExpiredActivity.class);
        intent.putExtra("security.authentication.error_code", errorCode);
        // NEW_TASK lets the activity start from a non-activity context, and CLEAR_TASK with
        // CLEAR_TOP makes it replace the app's existing task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    private AppNotification buildNotification(int errorCode, Intent intent) {
        AppNotification.Builder builder = AppNotification.builder();
        String errorCodeString = ErrorIds.formatUnderscoreId(errorCode);
        String failureCode = String.valueOf(errorCode);
        // The title is looked up from a string resource keyed by the error_code_ prefix and the
        // formatted id, with the plain numeric code passed as well.
        String appTitle = ResourceUtils.getStringResourceWithSuffix(this.context, "error_code_", errorCodeString, failureCode
        );
        builder.setCategory(AppNotification.Category.IMPORTANT)
                .setContentText(this.context.getString(R.string.connectivity_no_connection_to_server))
                .setChannelId(this.context.getString(R.string.connectivity_no_connection_to_server))
                .setTitle(appTitle)
                .setOngoing(false)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(this.context, 1, intent, PendingIntent.FLAG_CANCEL_CURRENT));

        return builder.build();
    }
}
