/*
 * Handles the one-to-one confirmation opened by showEmptyState: result 0 asks the presenter to
 * finishView, and any other result leaves the screen as it is.
 */
package app.core;

import android.os.Bundle;

class ExitDialogCallback implements ResultListener {
    final LoadingEquipmentSummaryActivity activity;

    ExitDialogCallback(LoadingEquipmentSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int result, Bundle extras) {
        switch (result) {

            case 0:
                activity.presenter.finishView();
                break;
            default:
                break;
        }
    }
}
