package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.evernote.android.job.JobApi;
import com.evernote.android.job.JobConfig;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.v14.PlatformAlarmServiceExact;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * android-job keeps one JobManager per process, made by the application's start with its context:
 * the job's configuration is set before the application is created, in a sandbox of its own (a new
 * class loader).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = "app.core.NotificationFactory2")
public class DeliveryReminderJobTest {

    /** Receives what the job posts. */
    public static class Retries {
        final List<Integer> seen = new ArrayList<>();

        public void onEvent(RetryPolicy retry) {
            seen.add(retry.getMaxRetries());
        }
    }

    /** Runs android-job's work on the calling thread. */
    static class Inline extends AbstractExecutorService {
        public void execute(Runnable command) { command.run(); }
        public void shutdown() { }
        public List<Runnable> shutdownNow() { return new ArrayList<>(); }
        public boolean isShutdown() { return false; }
        public boolean isTerminated() { return false; }
        public boolean awaitTermination(long timeout, TimeUnit unit) { return true; }
    }

    @After
    public void resetJobConfig() {
        JobConfig.reset();
    }

    @Test
    public void theTimeCriticalNotificationJobRunsWhenItsAlarmGoesOffAndPostsItsRetry() throws Exception {
        JobConfig.forceApi(JobApi.V_14);
        JobConfig.setExecutorService(new Inline());
        // the start registers the job's creator (NotificationPlugin's StopNotificationManager)
        Application app = RuntimeEnvironment.getApplication();
        Retries retries = new Retries();
        EventBus.getDefault().register(retries);
        try {
            new JobRequest.Builder("job_pud_time_critical_notification").setExact(60_000L).build().schedule();

            AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
            ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
            assertNotNull(alarm);
            shadowOf(app).clearStartedServices();
            alarm.operation.send();
            shadowOf(android.os.Looper.getMainLooper()).idle();

            Intent started = shadowOf(app).getNextStartedService();
            assertEquals(PlatformAlarmServiceExact.class.getName(), started.getComponent().getClassName());
            Robolectric.buildService(PlatformAlarmServiceExact.class, started).create().startCommand(0, 1);

            assertEquals(List.of(1), retries.seen);
            assertEquals(0, JobManager.instance().getAllJobRequestsForTag("job_pud_time_critical_notification").size());
        } finally {
            EventBus.getDefault().unregister(retries);
        }
    }
}
