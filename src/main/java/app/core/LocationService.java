package app.core;

import kam.android.ids.R;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Starts location tracking as a foreground service.
 */
public class LocationService extends Service {

  private static final Logger log = LoggerFactory.getLogger(LocationService.class);

  @Override
  public IBinder onBind(final Intent intent) {
    // Start-only service; binding always returns null.
    return null;
  }

  @Override
  public int onStartCommand(final Intent intent, final int flags, final int startId) {
    log.trace("Received intent {}.", intent);
    // The intent must be non-null. With START_NOT_STICKY the system does not restart the service
    // with a null intent after killing it.
    if ("action_start".equals(intent.getAction())) {
      Notification notification = buildNotification();
      log.info("Ensure location tracking while application is not in use.");
      // Starting again with the same id 7001 replaces the notification instead of adding a second
      // one.
      startForeground(7001, notification);
    } else if ("action_stop".equals(intent.getAction())) {
      log.info("Location tracking ensured while application is in use.");
      // true removes the notification before the service stops itself.
      stopForeground(true);
      stopSelf();
    }

    // Not restarted after the process is killed; the next background change starts it again.
    return START_NOT_STICKY;
  }

  private Notification buildNotification() {
    // Tapping the notification opens the app's launch activity. FLAG_UPDATE_CURRENT updates an
    // existing matching pending intent instead of creating another.
    Intent springIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
    PendingIntent pendingIntent =
        PendingIntent.getActivity(getApplicationContext(), 0, springIntent,
            PendingIntent.FLAG_UPDATE_CURRENT);
    AppNotification.Builder builder = AppNotification.builder()
        .setCategory(AppNotification.Category.SILENT)
        .setContentIntent(pendingIntent)
        .setChannelId(getString(R.string.app_name))
        .setTitle(getString(
            R.string.gps_location_foreground_service_notification_tracking_is_active))
        .setSubtitle(getString(
            R.string.gps_location_foreground_service_notification_tap_to_switch_back))
        .setOngoing(true)
        .setAutoCancel(true);
    return builder.build().build(getApplicationContext());
  }

  @Override
  public void onDestroy() {
    log.debug("Destroying foreground service.");
    super.onDestroy();
  }

}
