/*
 * Re-enables the copy-logs preference when run. CopyLogsClickListener posts it 15 seconds after
 * disabling that preference.
 */
package app.core;

class CopyLogsEnableRunnable implements Runnable {

    final AdminSettingsActivity.AdminSettingsFragment.CopyLogsClickListener clickListener;

    CopyLogsEnableRunnable(AdminSettingsActivity.AdminSettingsFragment.CopyLogsClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        clickListener.fragment.copyLogsPreference.setEnabled(true);
    }

}
