/*
 * Command bar listener that starts the release through the activity's presenter on any command,
 * whichever item was pressed.
 */
package app.core;

class RetryListener implements CommandBar.CommandListener {
    final ReleaseLoadingActivity activity;

    RetryListener(final ReleaseLoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommand(final CommandBarItem value) {
        ((ReleaseLoadingPresenter) this.activity.presenter).startRelease();
    }
}
