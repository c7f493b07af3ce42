package app.core;

import de.greenrobot.event.EventBus;

public class ConnectivityAlarmJob extends Job {
    public ConnectivityAlarmJob() {
    }

    @Override
    protected Job.JobResult onRunJob(Job.JobRequest request) {
        // The key must match the extra written by ConnectivityService.scheduleWakeup. A value that
        // is not a String is treated as missing.
        Object action = request.getExtras().values.get("connectivity_action");
        String value = action instanceof String ? (String)action : null;

        // Nothing is posted for a missing or empty action; both branches report success.
        if (StringUtils.isEmpty(value)) {
            return Job.JobResult.SUCCESS;
        }
        else {
            EventBus.getDefault().post(new ConnectivityAlarmEvent().setAction(value));
            return Job.JobResult.SUCCESS;
        }
    }
}
