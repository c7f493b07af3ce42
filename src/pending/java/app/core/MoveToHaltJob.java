package app.core;

import de.greenrobot.event.EventBus;

import app.core.kN;

/**
 * Posts the move-to-halt timer event while holding a wake lock.
 */
class MoveToHaltJob extends kN {
    @Override
    protected kN.c b(kN.b params) {

        // As in the export job, the lock is released after the move-to-halt event is processed.
        TimedWakeLock timedWakeLock = new TimedWakeLockBuilder().setContext(f()).setTag(MoveToHaltJob.class.getName()).build();
        timedWakeLock.acquire();

        EventBus.getDefault().postSticky(new AlarmEvent().setAction("wakeup_move_to_halt_timer").setJob(timedWakeLock));
        return kN.c.SUCCESS;
    }
}
