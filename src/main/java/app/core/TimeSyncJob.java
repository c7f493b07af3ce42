/*
 * Job that asks the time sync service to start a sync and reports success at once; the sync result
 * reaches the service later through its listener.
 */
package app.core;

import com.evernote.android.job.Job;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TimeSyncJob extends Job
{
    private static final Logger logger = LoggerFactory.getLogger(TimeSyncJob.class);

    private final TimeSyncService service;

    TimeSyncJob(TimeSyncService service)
    {
        this.service = service;
    }

    @Override
    protected Job.Result onRunJob(Job.Params params)
    {
        service.requestSync();
        return Job.Result.SUCCESS;
    }
}
