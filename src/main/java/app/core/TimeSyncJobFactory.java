package app.core;

import com.evernote.android.job.JobCreator;
import com.evernote.android.job.Job;

/**
 * Job creator which creates the time sync job for its tag.
 */
public class TimeSyncJobFactory implements JobCreator {

    private final TimeSyncService service;

    TimeSyncJobFactory(TimeSyncService service)
    {
        this.service = service;
    }
    @Override
    public Job create(String tag) {
        // Returning null means this creator does not handle the tag.
        if ("job_time_sync".equals(tag))
        {
            return new TimeSyncJob(service);
        }
        else
        {
            return null;
        }
    }
}
