/*
 * Turns a device registration error code into a notice for the user. It builds an intent for
 * DeviceRegistrationExpiredActivity that carries the code, and an important, ongoing notification
 * under id 3001 titled from a code-specific string resource. It then posts an
 * ErrorNotificationEvent with the same intent on the event bus.
 */
package app.core;

import de.greenrobot.event.EventBus;
import kam.android.ids.R;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;


class RegistrationErrorNotifier {
    private final Context context;
    private final NotificationCanceller notificationHelper;

    RegistrationErrorNotifier(Context context) {
        this.context = context;
        this.notificationHelper = new NotificationCanceller();
    }

    void showRegistrationError(int errorCode) {
        // Clears whatever is held under id 3001 before the notification for this code is handed
        // over under that id.
        notificationHelper.cancelById(this.context, 3001);
        Intent intent = buildIntent(errorCode);
        AppNotification notification = this.buildNotification(errorCode, intent);
        notificationHelper.cancel(this.context, 3001, notification);

        EventBus.getDefault().post(new ErrorNotificationEvent().setIntent(intent));
    }

    private Intent buildIntent(int errorCode) {
        // The code travels in the security.registration.error_code extra. NEW_TASK allows the
        // start from a non-activity context, and CLEAR_TASK replaces the existing task.
        Intent intent = new Intent(this.context, DeviceRegistrationExpiredActivity.class);
        intent.putExtra("security.registration.error_code", errorCode);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    private AppNotification buildNotification(int errorCode, Intent intent) {
        AppNotification.Builder builder = AppNotification.builder();
        String errorCodeString = ErrorIds.formatUnderscoreId(errorCode);
        String failureCode = String.valueOf(errorCode);
        String appTitle = ResourceUtils.getStringResourceWithSuffix(this.context, "error_code_", errorCodeString, failureCode
        );
        builder.setCategory(AppNotification.Category.IMPORTANT)
                .setContentText(this.context.getString(R.string.connectivity_no_connection_to_server))
                .setChannelId(this.context.getString(R.string.connectivity_no_connection_to_server))
                .setTitle(appTitle)
                .setOngoing(true).setOngoing(true)
                .setContentIntent(PendingIntent.getActivity(this.context, 1, intent, PendingIntent.FLAG_CANCEL_CURRENT));

        return builder.build();
    }
}
