/*
 * Starts a SendLogsTask, then waits up to 10,000 ms (10 seconds) for it and cancels it with
 * interrupt on timeout or failure.
 */
package app.core;

import java.util.concurrent.TimeUnit;

class TimeoutWorkerRunnable implements Runnable {
    final StandardSettingsActivity.StandardSettingsFragment.SendLogsClickListener owner;

    TimeoutWorkerRunnable(StandardSettingsActivity.StandardSettingsFragment.SendLogsClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        StandardSettingsActivity.StandardSettingsFragment.SendLogsClickListener.SendLogsTask task =
                owner.new SendLogsTask();
        task.execute(new Void[]{});
        try {
            // Blocks the running thread for up to 10 seconds.
            task.get(10000, TimeUnit.MILLISECONDS);
        } catch (Exception exception) {
            // cancel(true) also interrupts the task's worker if it is still running.
            task.cancel(true);
        }
    }
}
