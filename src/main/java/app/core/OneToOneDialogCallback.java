/*
 * Handles the one-to-one confirmation opened by updateStop: result 0 passes the stored DialogEvent
 * to the presenter's showDialog, and any other result is dropped.
 */
package app.core;

import android.os.Bundle;

class OneToOneDialogCallback implements ResultListener {
    final LoadingEquipmentSummaryActivity activity;
    final DialogEvent event;

    OneToOneDialogCallback(LoadingEquipmentSummaryActivity activity, DialogEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void onResult(int result, Bundle extras) {
        switch (result) {

            case 0:
                activity.presenter.showDialog(event);
                break;
            default:
                break;
        }
    }
}
