/*
 * Runnable that re-enables the send-logs preference of the fragment that owns the given click
 * listener.
 */
package app.core;

class EnableButtonRunnable implements Runnable {
    final StandardSettingsActivity.StandardSettingsFragment.SendLogsClickListener owner;

    EnableButtonRunnable(StandardSettingsActivity.StandardSettingsFragment.SendLogsClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.sendLogsPreference.setEnabled(true);
    }
}
