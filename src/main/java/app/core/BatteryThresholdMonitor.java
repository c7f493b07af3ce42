/*
 * Schedules a periodic background job that carries a low and a high battery threshold plus an
 * export flag, and cancels it again. Constructing an instance checks that low is below high and
 * adds a JobFactory as job creator. start then schedules the job under the tag
 * "job_battery_threshold", and stop cancels every job with that tag.
 */
package app.core;

import com.evernote.android.job.util.support.PersistableBundleCompat;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.JobManager;
import android.content.Context;

import java.util.concurrent.TimeUnit;

public class BatteryThresholdMonitor implements LifecycleListener {

  /**
   * Default and minimum evaluation period; the three-argument constructor can only raise it.
   */
  private int periodMinutes = 15;
  private int highThreshold;
  private int lowThreshold;
  private boolean exportEnabled;

  public BatteryThresholdMonitor(int lowThreshold, int highThreshold) {

    if (lowThreshold >= highThreshold) throw new IllegalArgumentException("lowThreshold must be lower than highThreshold.");

    this.highThreshold = highThreshold;
    this.lowThreshold = lowThreshold;
    registerListener();
  }

  public BatteryThresholdMonitor(int lowThreshold, int highThreshold, int evaluationPeriodMinutes) {
    if (lowThreshold >= highThreshold) throw new IllegalArgumentException("lowThreshold must be lower than highThreshold.");
    // Only a longer period replaces the default: 10 keeps 15 minutes, while 30 gives 30.
    if (evaluationPeriodMinutes > periodMinutes) periodMinutes = evaluationPeriodMinutes;

    // Export is switched on only by this constructor; the two-argument one leaves it false.
    this.exportEnabled = true;
    this.highThreshold = highThreshold;
    this.lowThreshold = lowThreshold;
    registerListener();
  }

  private void registerListener() {
    JobManager jobManager = JobManager.instance();
    JobFactory factory = new JobFactory();
    // Each new instance adds another creator to the shared JobManager.
    jobManager.addJobCreator(factory);
  }

  @Override
  public void start(Context context) {
    scheduleBatteryJob();
  }

  @Override
  public void stop() {
    JobManager.instance().cancelAllForTag("job_battery_threshold");
  }

  private void scheduleBatteryJob() {
    PersistableBundleCompat params = new PersistableBundleCompat();
    params.putInt("mobile_system_event_battery_threshold_low", lowThreshold);
    params.putInt("mobile_system_event_battery_threshold_high", highThreshold);
    params.putBoolean("mobile_system_event_battery_export_status", exportEnabled);
    JobRequest.Builder builder = new JobRequest.Builder("job_battery_threshold");
    long intervalMs = TimeUnit.MINUTES.toMillis(periodMinutes);
    long flexMs = TimeUnit.MINUTES.toMillis(5L);
    builder.setPeriodic(intervalMs, flexMs);
    // An already scheduled job with the same tag is replaced rather than joined by a second one,
    // so repeated starts keep one job.
    builder.setUpdateCurrent(true);
    builder.setExtras(params);
    builder.build().schedule();
  }


}
