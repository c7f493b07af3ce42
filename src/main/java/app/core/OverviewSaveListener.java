/*
 * Sends every command bar press to the presenter's onNextClicked, which chooses between saving an
 * edit and advancing from the bar's current action.
 */
package app.core;

import app.core.CommandBar.CommandListener;

class OverviewSaveListener implements CommandListener {

    final InspectionOverviewFragment overview;

    OverviewSaveListener(InspectionOverviewFragment overview) {
        this.overview = overview;
    }

    @Override
    public void onCommand(CommandBarItem item) {
        ((InspectionPagePresenter) overview.presenter).onNextClicked();
    }
}
