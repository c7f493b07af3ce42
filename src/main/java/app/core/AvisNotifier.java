/*
 * Shows or removes the single driver AVIS notification, always under the same id; tapping it opens
 * DriverAvisActivity.
 */
package app.core;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import kam.android.ids.R;

class AvisNotifier {

    private final NotificationCanceller notifier;

    public AvisNotifier() {
        notifier = new NotificationCanceller();
    }

    public void cancel(Context ctx) {
        notifier.cancelById(ctx,R.id.driver_avis_notification_id);
    }

    public void show(Context ctx, boolean complete) {
        // A true flag hands a freshly built notification to the canceller's three-argument cancel
        // under that id; false removes the notification by id.
        if(complete) notifier.cancel(ctx,R.id.driver_avis_notification_id,buildNotification(ctx));

        else cancel(ctx);
    }

    private AppNotification buildNotification(Context ctx) {
        Intent home = new Intent(ctx, DriverAvisActivity.class);
        // NEW_TASK lets the activity start from a context that is not an activity; CLEAR_TOP
        // brings forward an existing instance by clearing the activities above it.
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_CANCEL_CURRENT replaces any earlier pending intent that has the same request code,
        // which here is the notification id.
        PendingIntent content = PendingIntent.getActivity(ctx,R.id.driver_avis_notification_id,home,PendingIntent.FLAG_CANCEL_CURRENT);
        Resources res = ctx.getResources();
        return AppNotification.builder().setCategory(AppNotification.Category.IMPORTANT)
                .setAutoCancel(true)
                .setContentIntent(content)
                .setTitle(res.getString(R.string.notification_title_driver_avis))
                .setTicker(res.getString(R.string.notification_title_driver_avis))
                .setText("")
                .build();
    }

}
