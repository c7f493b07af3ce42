/*
 * Passes every result of the loading equipment list dialog from showStopsForRoute, with its
 * DialogEvent, to the presenter's updateDialog, with no filtering of result codes.
 */
package app.core;

import android.os.Bundle;

class LoadingEquipmentDialogCallback implements ResultListener {
    final LoadingEquipmentSummaryActivity activity;
    final DialogEvent event;

    LoadingEquipmentDialogCallback(LoadingEquipmentSummaryActivity activity, DialogEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void onResult(int result, Bundle extras) {
        activity.presenter.updateDialog(result, event);
    }
}
