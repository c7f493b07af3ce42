/*
 * Command-bar listener for the summary activity: every command it gets becomes a showNoItems call
 * on the activity's presenter.
 */
package app.core;

import app.core.CommandBar.CommandListener;

class DialogDismissListener implements CommandListener {

    final LoadingEquipmentSummaryActivity activity;

    DialogDismissListener(LoadingEquipmentSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommand(CommandBarItem e) {
        activity.presenter.showNoItems();
    }
}
