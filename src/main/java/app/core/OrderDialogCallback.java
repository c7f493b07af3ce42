/*
 * Passes every answer of the order list dialog from showRouteUpdate, with the DialogEvent it was
 * opened for, to the presenter's replaceDialog.
 */
package app.core;

import android.os.Bundle;

class OrderDialogCallback implements ResultListener {
    final LoadingEquipmentSummaryActivity activity;
    final DialogEvent event;

    OrderDialogCallback(LoadingEquipmentSummaryActivity activity, DialogEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void onResult(int result, Bundle extras) {
        activity.presenter.replaceDialog(result, event);
    }
}
