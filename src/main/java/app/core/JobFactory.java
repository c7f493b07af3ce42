/*
 * Tells the job library which Job to build for a tag. Only "job_battery_threshold" yields a job
 * (BatteryEventJob); any other tag returns null, which leaves that tag to other creators.
 */
package app.core;

import com.evernote.android.job.JobCreator;
import com.evernote.android.job.Job;

class JobFactory implements JobCreator {

    @Override
    public Job create(final String tag) {
        switch (tag) {
            case "job_battery_threshold":
                return new BatteryEventJob();
            default:
                return null;
        }
    }
}
