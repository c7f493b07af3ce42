/*
 * Passes every result of the stop list dialog from showSectionTitle straight to the presenter's
 * showTitleRes.
 */
package app.core;

import android.os.Bundle;

class StopDialogCallback implements ResultListener {
    final LoadingEquipmentSummaryActivity activity;

    StopDialogCallback(LoadingEquipmentSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int result, Bundle extras) {
        activity.presenter.showTitleRes(result);
    }
}
