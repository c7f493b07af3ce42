package app.core;

import com.evernote.android.job.Job;

import app.core.kS;

/**
 * Creates the jobs of the time/distance tracker by tag.
 */
public class TimeDistanceJobCreator implements kS {
    @Override
    public Job a(String tag) {
        // Tags must match the ones TimeDistanceStateMachine schedules. Unknown tags yield null.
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
