/*
 * Shows stop-update notification 2501 from counts of new, updated and cancelled orders, and keeps
 * the cyclic pickup job in step with whether any pickup changes exist. showNotification reads one
 * tree from the contact store and takes three nodes from it. In each node it looks up key 1
 * (deliveries) and key 2 (pickups); these counts decide both the job state and which rows of a
 * custom layout are visible. The job is scheduled or cancelled only when an IntervalProvider
 * plugin is registered.
 */
package app.core;

import com.evernote.android.job.JobRequest;
import com.evernote.android.job.JobManager;
import kam.android.ids.R;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StopUpdateNotifier2 {

  private static final Logger log = LoggerFactory.getLogger(StopUpdateNotifier2.class);

  /**
   * Returns the first registered provider, or null when the registry returns null or an empty
   * list.
   */
  private static IntervalProvider findFirstProvider() {
    List<IntervalProvider> list = PluginRegistry.INSTANCE.getInstances(IntervalProvider.class);
    if (list != null && list.size() > 0) {
      return list.get(0);
    }
    return null;
  }

  private final DataStore2 dataStore = StoreHolder2.Instance.getStore();
  private final DataStore2.ContactStore stopsCache = dataStore.getContactStore();

  public void showNotification(Context c) {
    //Find summary info
    TreeNode group = stopsCache.countOrders(1, 2);
    // The three categories come from fixed positions around the returned node: sibling holds new
    // orders, child holds updated ones, parent holds cancelled ones.
    TreeNode news = group.getSibling();
    TreeNode updates = group.getChild();
    TreeNode cancellations = group.getParent();
    //Fetch summary infos
    int newsPickups = news.lookup(2);
    int updatesPickups = updates.lookup(2);
    int cancellationsPickups = cancellations.lookup(2);
    int newsDeliveries = news.lookup(1);
    int updatesDeliveries = updates.lookup(1);
    int cancellationsDeliveries = cancellations.lookup(1);
    //Schedule scheduled notifications
    final boolean hasPickups = newsPickups + updatesPickups + cancellationsPickups > 0;
    // The job is adjusted before the early return below, so it follows the pickup counts even when
    // no notification is shown.
    if (hasPickups) {
      scheduleCyclicPickup();
    } else {
      ensureCyclicPickupJob();
    }
    final boolean hasDeliveries = newsDeliveries + updatesDeliveries + cancellationsDeliveries > 0;

    final NotificationManager nm = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);

    // With no pickup or delivery changes, any notification already shown under 2501 is cancelled
    // and nothing is built.
    if (!hasPickups && !hasDeliveries) {
      log.debug("Notification for Stop updates not required.");
      nm.cancel(2501);
      return;
    }

    Intent i = MainNavigator.Instance.routePreview(c);
    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    // The preview opens with predefined filter value 4. Request code 1003 with FLAG_CANCEL_CURRENT
    // replaces an earlier pending intent with that code.
    i.putExtra("kam.android.rio.route_content.predefined_filter.confirmation_state", 4);
    PendingIntent pi = PendingIntent.getActivity(c, 1003, i, PendingIntent.FLAG_CANCEL_CURRENT);
    //Build content view
    final Resources r = c.getResources();
    RemoteViews remote = new RemoteViews(c.getPackageName(), R.layout.stop_update_notification_layout);
    // Stamps the row with the current time in the default short format.
    remote.setTextViewText(R.id.stop_update_notification_txtWhen, TextViewFormatter.getDefaultShortFormat().format(CadisTime.INSTANCE.now()));

    //News
    if (newsDeliveries == 0 && newsPickups == 0) {
      // A row is hidden only when both of its counts are zero. For example, new deliveries 2 and
      // new pickups 0 keep the row visible with only the delivery text.
      remote.setViewVisibility(R.id.stop_update_notification_txtNews, View.GONE);
    } else {
      remote.setViewVisibility(R.id.stop_update_notification_txtNews, View.VISIBLE);
      String count = buildSummaryText(news, r);
      remote.setTextViewText(R.id.stop_update_notification_txtNews, count);
    }

    //Updates
    if (updatesDeliveries == 0 && updatesPickups == 0) {
      remote.setViewVisibility(R.id.stop_update_notification_txtUpdates, View.GONE);
    } else {
      remote.setViewVisibility(R.id.stop_update_notification_txtUpdates, View.VISIBLE);
      String count = buildSummaryText(updates, r);
      remote.setTextViewText(R.id.stop_update_notification_txtUpdates, count);
    }

    //Cancellations
    if (cancellationsDeliveries == 0 && cancellationsPickups == 0) {
      remote.setViewVisibility(R.id.stop_update_notification_txtCancellations, View.GONE);
    } else {
      remote.setViewVisibility(R.id.stop_update_notification_txtCancellations, View.VISIBLE);
      String count = buildSummaryText(cancellations, r);
      remote.setTextViewText(R.id.stop_update_notification_txtCancellations, count);
    }

    AppNotification notification = AppNotification.builder().setCategory(AppNotification.Category.IMPORTANT)
        .setTitle(r.getString(R.string.stop_update_notification_ticker))
        .setContentIntent(pi).setContentView(remote).build();

    // The same id 2501 is used for the cancel above, so each call replaces or removes the previous
    // notification.
    notification.show(c, 2501);
  }

  /**
   * Cancels existing tagged jobs, then schedules one for the provider's interval with a 60 s
   * window. A 5-minute interval gives 300000 ms, so the window is 300000 to 360000 ms; the
   * division by 1000 drops any sub-second part.
   */
  private void scheduleCyclicPickup() {
    final IntervalProvider p = findFirstProvider();
    if (p != null) {
      JobManager.instance().cancelAllForTag("job_pud_cyclic_pickup_notification");
      final long minutes = TimeUnit.SECONDS.toMillis(p.getInterval().iMillis / 1000);
      // Execution window of one minute after the interval
      JobRequest.Builder builder = new JobRequest.Builder("job_pud_cyclic_pickup_notification")
          .setExecutionWindow(minutes, minutes + TimeUnit.SECONDS.toMillis(60));
      builder.setUpdateCurrent(true);
      builder.build().schedule();
    }
  }

  /**
   * Cancels the tagged job only when a provider is registered; without a provider, an existing job
   * is left in place.
   */
  private void ensureCyclicPickupJob() {
    final IntervalProvider p = findFirstProvider();
    if (p != null) {
      JobManager.instance().cancelAllForTag("job_pud_cyclic_pickup_notification");
    }
  }

  /**
   * Joins the plural texts for one row: deliveries 2 and pickups 1 give the delivery text, a
   * comma, then the pickup text. A single nonzero count gives just its text. Callers reach this
   * only when at least one count is nonzero.
   */
  private String buildSummaryText(TreeNode group, Resources r) {
    String d = null;
    if (group.lookup(1) != 0) {
      d = r.getQuantityString(R.plurals.notification_deliveries, group.lookup(1), group.lookup(1));
    }
    String p = null;
    if (group.lookup(2) != 0) {
      p = r.getQuantityString(R.plurals.notification_pickups, group.lookup(2), group.lookup(2));
    }
    String count;
    if (!TextUtils.isEmpty(d) && !TextUtils.isEmpty(p)) {
      count = d + ", " + p;
    } else if (!TextUtils.isEmpty(d)) {
      count = d;
    } else {
      count = p;
    }
    return count;
  }
}
