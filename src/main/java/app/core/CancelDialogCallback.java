/*
 * Handles the no-exchange confirmation opened by the summary screen's showLoading: result 0 makes
 * the presenter call hideLoading, and any other result is ignored.
 */
package app.core;

import android.os.Bundle;

class CancelDialogCallback implements ResultListener {
    final LoadingEquipmentSummaryActivity activity;

    CancelDialogCallback(LoadingEquipmentSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int result, Bundle extras) {
        switch (result) {

            case 0:
                activity.presenter.hideLoading();
                break;
            default:
                break;
        }
    }
}
