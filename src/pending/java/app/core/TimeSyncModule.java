package app.core;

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
        JobScheduler scheduler = JobScheduler.c();
        TimeSyncJobFactory creator = new TimeSyncJobFactory(this.service);
        scheduler.b.a.add(creator);
    }

    @Override
    public void onStatusChanged(int status, boolean isActive) {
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
