/*
 * A self-rescheduling runnable that keeps the waiting screen's start-time line showing the current
 * time by posting itself again on the activity's handler.
 */
package app.core;

class ClockTicker2 implements Runnable {
    final WaitingPeriodActivity activity;

    ClockTicker2(WaitingPeriodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Once onPause has set the flag, the loop ends here without reposting.
        if (activity.paused) return;

        DateTimeValue now = CadisTime.INSTANCE.now();
        // delay until the next full minute
        long millisToNextMinute = 60_000 - now.getChronology().G().a(now.getMillis()) * 1000;

        ((WaitingPeriodView) activity.view).showStartTime(CadisTime.INSTANCE.now().toDateTime());
        activity.handler.postDelayed(this, millisToNextMinute);
    }
}
