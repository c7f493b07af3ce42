/*
 * Handles the no-exchange confirmation opened by removeStop: on result 0 the stored DialogEvent
 * goes to the presenter's showDialogOnce, and any other result does nothing.
 */
package app.core;

import android.os.Bundle;

class ExchangeDialogCallback implements ResultListener {
    final LoadingEquipmentSummaryActivity activity;
    final DialogEvent event;

    ExchangeDialogCallback(LoadingEquipmentSummaryActivity activity, DialogEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void onResult(int result, Bundle extras) {
        switch (result) {

            case 0:
                activity.presenter.showDialogOnce(event);
                break;
            default:
                break;
        }
    }
}
