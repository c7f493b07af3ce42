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

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
// without the application's start, whose services (ScanService) would come before the job's service
@Config(application = Application.class)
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

    @Before
    public void forgetAnEarlierStartsJobManager() throws Exception {
        // android-job keeps one JobManager per process: an earlier test's application start made
        // it (and each API's job proxy) with that test's context, whose alarms this test does not see
        Field instance = JobManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        for (JobApi api : JobApi.values()) {
            api.invalidateCachedProxy();
        }
    }

    @After
    public void resetJobConfig() {
        JobConfig.reset();
    }

    @Test
    public void theTimeCriticalNotificationJobRunsWhenItsAlarmGoesOffAndPostsItsRetry() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JobConfig.forceApi(JobApi.V_14);
        JobConfig.setExecutorService(new Inline());
        JobManager.create(app).addJobCreator(new NotificationFactory2());
        Retries retries = new Retries();
        EventBus.getDefault().register(retries);
        try {
            new JobRequest.Builder("job_pud_time_critical_notification").setExact(60_000L).build().schedule();

            AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
            ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
            assertNotNull(alarm);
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
