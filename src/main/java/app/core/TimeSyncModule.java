/*
 * Builds one TimeSyncService, registers a job creator so job_time_sync jobs run against it, and
 * starts or stops it from status notifications.
 */
package app.core;

import com.evernote.android.job.JobManager;
import android.content.Context;

public class TimeSyncModule implements ServiceMarker, StatusListener
{
    private final Context context;

    // the time sync service driven by this module
    private TimeSyncService service;

    public TimeSyncModule(Context context)
    {
        this.context = context;

        // create module service
        this.service = new TimeSyncService();

        // install creator
        JobManager scheduler = JobManager.instance();
        TimeSyncJobFactory creator = new TimeSyncJobFactory(this.service);
        scheduler.addJobCreator(creator);
    }

    @Override
    public void onStatusChanged(int status, boolean isActive) {
        // Inactive notifications are ignored; status 0 starts the service, 1 stops it, and other
        // values do nothing.
        if (isActive) {
            switch (status) {
                case 0:
                    this.service.start();
                    break;
                case 1:
                    this.service.stop();
                    break;
            }
        }
    }
}
