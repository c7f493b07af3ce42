/*
 * Permission flow that falls back to a notification. onDenied hands the notifier a notification
 * whose tap opens PermissionNotificationActivity, and onQueueEmpty finishes the ui, if any, and
 * cancels by id. Both use the same id, 42, so onQueueEmpty cancels whatever onDenied handed over;
 * change them together.
 */
package app.core;

import kam.android.ids.R;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

public class NotificationPermissionHandler extends PermissionFlow {
    private final NotificationCanceller notifier;

    public NotificationPermissionHandler(Context context, PermissionHelper helper) {
        super(context, helper);
        this.notifier = new NotificationCanceller();
    }

    @Override
    protected void onQueueEmpty() {
        // Clearing ui after finish keeps a later call from finishing the same screen a second
        // time.
        if (this.ui != null) {
            this.ui.finish();
            this.ui = null;
        }

        this.notifier.cancelById(this.context, 42);
    }

    @Override
    protected void onDenied() {
        Intent dialogIntent = new Intent(this.context, PermissionNotificationActivity.class);
        // FLAG_ONE_SHOT lets this pending intent be sent once, so a second tap cannot launch the
        // screen again.
        PendingIntent pendingIntent = PendingIntent.getActivity(this.context,
                42,
                dialogIntent,
                PendingIntent.FLAG_ONE_SHOT);

        AppNotification.Builder builder = AppNotification.builder();
        AppContext appContext = AppContext.getAppContext();
        Resources resources = appContext.getResources();

        builder
                .setCategory(AppNotification.Category.IMPORTANT)
                .setChannelId(resources.getString(R.string.permission_notification_permission_required))
                .setContentText(resources.getString(R.string.permission_notification_title_permission_required))
                .setTitle(resources.getString(R.string.permission_notification_permission_required))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setOngoing(true);

        this.notifier.cancel(this.context, 42, builder.build());
    }
}
