package app.core;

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
    protected Job.c b(Job.b params)
    {
        // Only triggers a sync and always reports SUCCESS. The result arrives through
        // TimeSyncService.onResult.
        service.requestSync();
        return Job.c.SUCCESS;
    }
}
