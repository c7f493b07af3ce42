/*
 * Runs when the move-to-halt job fires. It acquires a timed wake lock and posts a sticky
 * AlarmEvent with the move-to-halt action, leaving the lock for the event's handler to release.
 */
package app.core;

import com.evernote.android.job.Job;
import de.greenrobot.event.EventBus;


/**
 * Posts the move-to-halt timer event while holding a wake lock.
 */
class MoveToHaltJob extends Job {
    @Override
    protected Job.Result onRunJob(Job.Params params) {

        TimedWakeLock timedWakeLock = new TimedWakeLockBuilder().setContext(getContext()).setTag(MoveToHaltJob.class.getName()).build();
        timedWakeLock.acquire();

        EventBus.getDefault().postSticky(new AlarmEvent().setAction("wakeup_move_to_halt_timer").setJob(timedWakeLock));
        return Job.Result.SUCCESS;
    }
}
