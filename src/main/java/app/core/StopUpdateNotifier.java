/*
 * Builds or clears a single notification, id 2502, that summarizes loading-list changes from the
 * local data store. It reads three counts: count and canceled are task counts of type 0 with
 * filter values 1 and 5, and unloaded is the load counter's count for status "6". If all three are
 * zero it cancels the notification. Otherwise it fills a custom RemoteViews layout with the
 * current time and one line per non-zero count, and tapping the notification opens the dashboard
 * with a boolean extra set.
 */
package app.core;

import kam.android.ids.R;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.RemoteViews;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StopUpdateNotifier {

    private static final Logger log = LoggerFactory.getLogger(StopUpdateNotifier.class);

    public void showNotification(final Context context) {
        final DataStore2 store = StoreHolder2.Instance.getStore();
        final DataStore2.TaskStore taskStore = store.getTaskStore();
        final DataStore2.LoadCounter counter = store.getLoadCounter();
        final NotificationManager  notiManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // getSystemService can return null; in that case the method logs and returns without
        // changing any notification.
        if(notiManager == null) {
            log.error("NotificationManager == null!");
            return;
        }

        long count = taskStore.countByType(0, new Object[]{1});
        long canceled = taskStore.countByType(0, new Object[]{5});
        long unloaded = counter.countStatusesByStatus("6");

        // With nothing to report, the notification under id 2502 is removed rather than left
        // showing old counts.
        if(count == 0 && unloaded == 0 && canceled == 0) {
            log.debug("Notification for Stop updates not required.");
            notiManager.cancel(2502);
            return;
        }

        Intent nextIntent = MainNavigator.Instance.dashboard(context);
        // NEW_TASK is needed to start an activity from a non-activity Context. CLEAR_TOP brings an
        // existing dashboard forward and finishes the activities above it.
        nextIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        nextIntent.putExtra("kam.android.rio.terminal.confirm_container", true);

        // FLAG_CANCEL_CURRENT drops any earlier PendingIntent with request code 1003, so the new
        // Intent and its extra take effect.
        final PendingIntent pendingIntent = PendingIntent.getActivity(context, 1003,
                nextIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        final Resources res = context.getResources();
        final RemoteViews loadingListNotificationView = new RemoteViews(context.getPackageName(),
                R.layout.loading_stop_update_notification_layout);
        // The time shown is when this notification was built, from CadisTime's clock, formatted as
        // a time only.
        loadingListNotificationView.setTextViewText(R.id.loading_stop_update_notification_txtWhen,
                DateUtils.formatDateTime(context, CadisTime.INSTANCE.now().getMillis(), DateUtils.FORMAT_SHOW_TIME));

        // Each line is hidden when its count is zero and shown otherwise. For example, count 3,
        // canceled 0 and unloaded 2 show the news and updates lines and hide the cancellation
        // line.
        if(count == 0){
            loadingListNotificationView.setViewVisibility(R.id.loading_stop_update_notification_txtNews, View.GONE);
        } else  {
            loadingListNotificationView.setViewVisibility(R.id.loading_stop_update_notification_txtNews, View.VISIBLE);
            String txtLoadingInfo = loadingText(count, res);
            loadingListNotificationView.setTextViewText(R.id.loading_stop_update_notification_txtNews, txtLoadingInfo);
        }

        if (canceled == 0){
            loadingListNotificationView.setViewVisibility(R.id.loading_stop_update_notification_txtCancellation, View.GONE);
        } else  {
            loadingListNotificationView.setViewVisibility(R.id.loading_stop_update_notification_txtCancellation, View.VISIBLE);
            String txtCancelledInfo = cancelledText(canceled, res);
            loadingListNotificationView.setTextViewText(R.id.loading_stop_update_notification_txtCancellation, txtCancelledInfo);
        }

        if(unloaded == 0){
            loadingListNotificationView.setViewVisibility(R.id.loading_stop_update_notification_txtUpdates, View.GONE);
        } else  {
            loadingListNotificationView.setViewVisibility(R.id.loading_stop_update_notification_txtUpdates, View.VISIBLE);
            String txtUnloadedInfo = unloadedText(unloaded, res);
            loadingListNotificationView.setTextViewText(R.id.loading_stop_update_notification_txtUpdates, txtUnloadedInfo);
        }

        // Shown under the same id that is cancelled above, so each call reuses that one
        // notification slot.
        AppNotification.builder()
                .setCategory(AppNotification.Category.IMPORTANT)
                .setTicker(res.getString(R.string.stop_update_notification_ticker))
                .setContentIntent(pendingIntent)
                .setContent(loadingListNotificationView)
                .build().show(context, 2502);
    }

    /**
     * Returns null for a count of zero or less, and each caller passes only non-zero counts. The
     * plural form is chosen from the count narrowed to int, while the full long value is the
     * format argument.
     */
    private String loadingText(final long count, final Resources res){
        String text = null;
        if (count > 0) {
            text = res.getQuantityString(R.plurals.notification_loading_list, (int) count, count);
        }
        return text;
    }

    private String cancelledText(final long canceled, final Resources res){
        String text = null;
        if (canceled > 0) {
            text = res.getQuantityString(R.plurals.notification_cancelled_loading_list, (int) canceled, canceled);
        }
        return text;
    }

    private String unloadedText(final long unloaded, final Resources res){
        String text = null;
        if (unloaded > 0) {
            text = res.getQuantityString(R.plurals.notification_packages_to_be_unloaded, (int) unloaded, unloaded);
        }
        return text;
    }
}
