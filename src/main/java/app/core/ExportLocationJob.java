/*
 * Runs when the scheduled export job fires. It acquires a timed wake lock and posts a sticky
 * AlarmEvent with the export-timer action, handing the lock to the event so that whoever handles
 * it can release it through run().
 */
package app.core;

import com.evernote.android.job.Job;
import de.greenrobot.event.EventBus;


import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Posts the export timer event while holding a wake lock.
 */
class ExportLocationJob extends Job {
    private static final Logger log = LoggerFactory.getLogger(ExportLocationJob.class);

    @Override
    protected Job.Result onRunJob(Job.Params params) {
        log.info("Run job.");

        TimedWakeLock timedWakeLock = new TimedWakeLockBuilder().setContext(getContext()).setTag(ExportLocationJob.class.getName()).build();
        timedWakeLock.acquire();

        EventBus.getDefault().postSticky(new AlarmEvent().setAction("wakeup_geo_export_timer").setJob(timedWakeLock));
        return Job.Result.SUCCESS;
    }
}
