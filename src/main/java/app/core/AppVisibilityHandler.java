package app.core;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Starts {@link LocationService} as a foreground service if the application
 * is not visible.
 * After the application gets visible again this listener stops the service.
 */
class AppVisibilityHandler implements ForegroundStateListener {

  private static final Logger log = LoggerFactory.getLogger(LocationService.class);

  private final Context context;
  private final AppVisibilityRegistry registry;

  AppVisibilityHandler(Context context, AppVisibilityRegistry registry) {
    this.context = context;
    this.registry = registry;
  }

  @Override
  public void onVisibilityChanged(@AppState int state) {
    // 0: in foreground, 1: in background.
    switch (state) {
      case 0:
        log.debug("onAppVisibilityStateChanged IN_FOREGROUND");
        stopTrackingService();
        break;
      case 1:
        log.debug("onAppVisibilityStateChanged IN_BACKGROUND");
        startTrackingService();
        break;
    }
  }

  /**
   * Both start and stop send an intent to LocationService. The action string decides what
   * onStartCommand does.
   */
  private void startTrackingService() {
    Intent serviceIntent = createIntent();
    // Action strings must match the ones LocationService checks in onStartCommand.
    serviceIntent.setAction("action_start");
    ContextCompat.startForegroundService(context, serviceIntent);
  }

  private void stopTrackingService() {
    Intent serviceIntent = createIntent();
    serviceIntent.setAction("action_stop");
    context.startService(serviceIntent);
  }

  private Intent createIntent() {
    return new Intent(context, LocationService.class);
  }

  /**
   * No visibility change reaches this handler before this call.
   */
  void startListening() {
    log.debug("Start listening for app states.");
    registry.addListener(this);
  }

  /**
   * Also stops the service, so it does not stay in the foreground after listening ends.
   */
  void stopListening() {
    log.debug("Stop listening for app states and stop service.");
    registry.addListener(null);
    stopTrackingService();
  }

}
