package app.core;

import com.evernote.android.job.JobRequest;
import com.evernote.android.job.JobManager;
import java.util.Random;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *  Helper class for scheduling a new job with all timeout/backoff parameters set.
 */
class TimeSyncScheduler
{
    private static final Logger logger = LoggerFactory.getLogger(TimeSyncScheduler.class);

    /**
     * Schedules the time sync job with a random execution delay.
     */
    static void schedule()
    {
        Random random = new Random();
        // nextInt(31) + 30 gives a value from 30 to 60 inclusive.
        int delay = random.nextInt((60 - 30) + 1) + 30;

        Duration execution = Duration.standardMinutes(delay);

        // build job request with an execution window of one minute
        JobRequest.Builder builder = new JobRequest.Builder("job_time_sync").setExecutionWindow(execution.iMillis, execution.iMillis + 60000L);
        builder.setRequiredNetworkType(JobRequest.NetworkType.CONNECTED);

        // linear backoff with the execution delay
        builder.setBackoffCriteria(execution.iMillis, JobRequest.BackoffPolicy.LINEAR);
        builder.setRequirementsEnforced(true);
        builder.setUpdateCurrent(true);

        // create and schedule the job for later execution
        final JobRequest request = builder.build();
        request.schedule();

        logger.info("Scheduled new job at '{}', duration='{}m'.",
                CadisTime.INSTANCE.now().plus(execution), execution.iMillis/(60*1000));
    }

    /**
     * Cancels the schedule if any..
     */
    static void cancel()
    {
        logger.info("Cancel job.");
        // Cancels by tag, so it has no effect when nothing is scheduled.
        JobManager.instance().cancelAllForTag("job_time_sync");
    }
}
