/*
 * Runs CopyLogsTask and blocks its own thread for up to 10 seconds waiting for it. On timeout,
 * interruption or any failure, the task is cancelled with interruption. CopyLogsClickListener
 * starts it on a separate thread.
 */
package app.core;

import java.util.concurrent.TimeUnit;

class CopyLogsRunnable implements Runnable {

    final AdminSettingsActivity.AdminSettingsFragment.CopyLogsClickListener owner;

    CopyLogsRunnable(AdminSettingsActivity.AdminSettingsFragment.CopyLogsClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        final AdminSettingsActivity.AdminSettingsFragment.CopyLogsClickListener.CopyLogsTask task = owner.new CopyLogsTask();
        task.execute();
        try {
            task.get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            task.cancel(true);
        }
    }

}
