/*
 * Refreshes the elapsed waiting time on screen once a second by reposting itself on the activity's
 * handler, and stops once the activity is paused.
 */
package app.core;

class ProgressTicker implements Runnable {
    final WaitingPeriodActivity activity;
    final WaitingPeriod waitingPeriod;

    ProgressTicker(WaitingPeriodActivity activity, WaitingPeriod waitingPeriod) {
        this.activity = activity;
        this.waitingPeriod = waitingPeriod;
    }

    @Override
    public void run() {
        if (activity.paused) return;

        ((WaitingPeriodView) activity.view).showWaitingTime(waitingPeriod.getInterval());
        activity.handler.postDelayed(this, 1000);
    }
}
