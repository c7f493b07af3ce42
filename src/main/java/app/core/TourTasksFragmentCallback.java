/*
 * Passes each command-bar command from TourSummaryFragment to its presenter's onStateChanged; the
 * presenter must already have been created.
 */
package app.core;

class TourTasksFragmentCallback implements CommandBar.CommandListener {

    final TourSummaryFragment fragment;

    TourTasksFragmentCallback(TourSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCommand(CommandBarItem command) {
        ((TourTasksPresenter)this.fragment.presenter).onStateChanged(command);
    }
}
