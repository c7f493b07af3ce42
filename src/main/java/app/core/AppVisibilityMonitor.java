package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells its listener when the app goes to the background (1: no activity of it is started any
 * more) and comes back to the foreground (0: the first activity starts again). One listener at a
 * time: adding another replaces it, adding null stops the reports.
 */
public class AppVisibilityMonitor implements AppVisibilityRegistry, Application.ActivityLifecycleCallbacks {

  private ForegroundStateListener listener;
  private int startedActivities;

  public AppVisibilityMonitor(final Application application) {
    application.registerActivityLifecycleCallbacks(this);
  }

  @Override
  public void addListener(final ForegroundStateListener listener) {
    this.listener = listener;
  }

  @Override
  public void onActivityStarted(final Activity activity) {
    if (startedActivities++ == 0) {
      report(0);
    }
  }

  @Override
  public void onActivityStopped(final Activity activity) {
    if (startedActivities > 0 && --startedActivities == 0) {
      report(1);
    }
  }

  private void report(@AppState final int state) {
    if (listener != null) {
      listener.onVisibilityChanged(state);
    }
  }

  @Override
  public void onActivityCreated(final Activity activity, final Bundle savedInstanceState) {
  }

  @Override
  public void onActivityResumed(final Activity activity) {
  }

  @Override
  public void onActivityPaused(final Activity activity) {
  }

  @Override
  public void onActivitySaveInstanceState(final Activity activity, final Bundle outState) {
  }

  @Override
  public void onActivityDestroyed(final Activity activity) {
  }
}
