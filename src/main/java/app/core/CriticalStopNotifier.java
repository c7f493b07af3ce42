/*
 * Computes the time-critical stops, keeps one exact job scheduled for the earliest stop time, and
 * reports the warning and critical counts as a notification and as an EventBus event.
 * scheduleNotification is the entry point. It cancels the tagged job when there is no earliest
 * time, or schedules it when that time is in the future. It then always counts groups 1 and 2 and
 * hands the counts to postNotification, which either cancels notification 2401 or posts one built
 * by buildNotification. The job tag and the id 2401 are shared by the cancel and post paths, so
 * each call replaces or removes the previous job and notification.
 */
package app.core;

import com.evernote.android.job.JobRequest;
import com.evernote.android.job.JobManager;
import de.greenrobot.event.EventBus;
import kam.android.ids.R;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.joda.time.Seconds;

/**
 * Builds next notification and schedules alarm and sends notification.
 */
public class CriticalStopNotifier {

  private static final Logger logger = LoggerFactory.getLogger(CriticalStopNotifier.class.getName());

  // Upper bound for an exact execution window.

  private static Intent createStopsIntent(Context context) {
    // The route preview is opened in a new task with the activities above it cleared, and it
    // carries the predefined filter value 2 under the extra key.
    Intent i = MainNavigator.Instance.routePreview(context);
    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    i.putExtra("kam.android.rio.route_content.predefined_filter.other", 2);
    return i;
  }

  public void scheduleNotification(Context context) {
    //Compute entries
    final TimeCriticalStops.CriticalResult stops = new TimeCriticalStops().computeCriticalStops();
    //Compute next alarm
    if (stops.earliestTime == null) {
      logger.info("Schedule not required.");
      JobManager.instance().cancelAllForTag("job_pud_time_critical_notification");
    } else {
      final LocalDateTimeValue now = CadisTime.INSTANCE.nowAsCadisTime();
      if (stops.earliestTime == null) {
        throw new IllegalArgumentException("Partial cannot be null");
      }
      // A positive comparison means the earliest time is already past: this only logs a warning,
      // and it neither schedules nor cancels, so any job scheduled earlier stays.
      if (now.compareTo(stops.earliestTime) > 0) {
        logger.warn("Next alarm {} cannot be lower than current time {}.",
            DateFormats.isoDateTimeFormat().format(stops.earliestTime),
            DateFormats.isoDateTimeFormat().format(now));
      } else {
        // Whole seconds between now and the earliest time. For example, now 10:00:00 and earliest
        // 10:02:30 give 150 s, which becomes 150000 ms below.
        final long seconds = Seconds.secondsBetween(now, stops.earliestTime).getSeconds();
        // Zero occurs when the earliest time is less than one whole second ahead, for example 400
        // ms. No job is scheduled then.
        if (seconds == 0) {
          logger.info("Schedule not required, zero diff.");
        } else {
          long inMs = TimeUnit.SECONDS.toMillis(seconds);
          logger.info("Schedule new alarm at {} in {}s.",
              DateFormats.isoDateTimeFormat().format(stops.earliestTime), seconds);
          //Schedule next notification building;
          JobRequest.Builder b = new JobRequest.Builder("job_pud_time_critical_notification");
          // An exact job: start and end are equal, giving a single trigger time.
          b = b.setExact(inMs);
          // Update-current replaces a pending job with the same tag instead of adding a second
          // one.
          b.setUpdateCurrent(true);
          b.build().schedule();
        }
      }
    }
    // Group key 1 is counted as warnings and key 2 as critical; the map must contain both lists.
    final int numWarning = stops.stopsByGroup.get(1).size();
    final int numCritical = stops.stopsByGroup.get(2).size();
    // The notification and the event go out on every call, including when scheduling was skipped
    // or the time was already past.
    postNotification(context, numWarning, numCritical);
    EventBus.getDefault().post(new TimeCriticalStopEvent()
        .setNumWarnings(numWarning).setNumCritical(numCritical));
  }

  private void postNotification(Context context, int numWarnings, int numCritical) {
    NotificationCanceller cancel = new NotificationCanceller();
    // No stops in either group removes any shown notification 2401 instead of posting an empty
    // one.
    if (numWarnings + numCritical == 0) {
      logger.debug("No stops found to notify.");
      //Cancel existing one
      cancel.cancelById(context, 2401);
    } else {
      logger.debug("Post new notification (warning={}, critical={}).", numWarnings, numCritical);
      cancel.post(context, 2401, buildNotification(context, numWarnings, numCritical));
    }
  }

  private AppNotification buildNotification(Context c, long warnings, long critical) {
    //Build intent
    final PendingIntent contentIntent = PendingIntent.getActivity(c, 1001, createStopsIntent(c), PendingIntent.FLAG_CANCEL_CURRENT);
    final String title = c.getString(R.string.notification_title_critical_stops);
    //Build message
    final Resources r = c.getResources();
    final StringBuilder sb = new StringBuilder();
    // With 3 warnings and 1 critical, the message is the plural warning line, a newline, then the
    // plural critical line. A zero count adds no line.
    if (warnings > 0) {
      sb.append(r.getQuantityString(R.plurals.notification_critical_stops_warning,
          (int) warnings, (int) warnings));
    }
    if (critical > 0) {
      // The separator is added only when a warning line already precedes the critical line.
      if (sb.length() > 0) {
        sb.append("\n");
      }
      sb.append(r.getQuantityString(R.plurals.notification_critical_stops_critical,
          (int) critical, (int) critical));
    }
    String msg = sb.toString();
    // The localized title serves as channel id and ticker, the built message is set as the
    // notification title, and auto-cancel dismisses it on tap.
    return AppNotification.builder().setCategory(AppNotification.Category.IMPORTANT).setAutoCancel(true)
        .setContentIntent(contentIntent).setChannelId(title).setTicker(title).setTitle(msg).build();
  }
}
