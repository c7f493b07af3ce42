/*
 * Maps the two job tags scheduled by the time/distance state machine to fresh job instances; any
 * other tag yields null, which leaves the tag to other job creators.
 */
package app.core;

import com.evernote.android.job.JobCreator;
import com.evernote.android.job.Job;


/**
 * Creates the jobs of the time/distance tracker by tag.
 */
public class TimeDistanceJobCreator implements JobCreator {
    @Override
    public Job create(String tag) {
        switch (tag) {
            case "job_timedistance_export_location":
                return new ExportLocationJob();
            case "job_timedistance_move_to_halt":
                return new MoveToHaltJob();
            default:
                return null;
        }
    }
}
