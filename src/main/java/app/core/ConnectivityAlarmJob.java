/*
 * Job run by JobManager when a connectivity wakeup falls due. It reads the action that
 * ConnectivityService.scheduleWakeup stored under "connectivity_action" and posts it as a
 * ConnectivityAlarmEvent.
 */
package app.core;

import com.evernote.android.job.Job;
import de.greenrobot.event.EventBus;

public class ConnectivityAlarmJob extends Job {
    public ConnectivityAlarmJob() {
    }

    @Override
    protected Job.Result onRunJob(Job.Params params) {
        Object action = params.getExtras().get("connectivity_action");
        // A missing or non-String extra gives null. Either way the job reports SUCCESS, so
        // JobManager does not reschedule it.
        String value = action instanceof String ? (String)action : null;

        if (StringUtils.isEmpty(value)) {
            return Job.Result.SUCCESS;
        }
        else {
            EventBus.getDefault().post(new ConnectivityAlarmEvent().setAction(value));
            return Job.Result.SUCCESS;
        }
    }
}
