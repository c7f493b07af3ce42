/*
 * Tells JobManager to build a ConnectivityAlarmJob for each tag that starts with the connectivity
 * prefix.
 */
package app.core;

import com.evernote.android.job.JobCreator;
import com.evernote.android.job.Job;

public class ConnectivityJobFactory implements JobCreator {
    public ConnectivityJobFactory() {
    }

    @Override
    public Job create(String tag) {
        if (tag.startsWith("job_connectivity_")) {
            return new ConnectivityAlarmJob();
        } else {
            // Returning null means this creator doesn't handle the tag, which leaves it to other
            // registered creators.
            return null;
        }
    }
}
