/*
 * Result listener for a remove dialog: only result 0 forwards the stored dialog event to the
 * presenter's dismissDialog, and every other result is ignored.
 */
package app.core;

import android.os.Bundle;

class RemoveDialogCallback implements ResultListener {

    final LoadingEquipmentSummaryActivity activity;
    final DialogEvent uiEvent;

    RemoveDialogCallback(LoadingEquipmentSummaryActivity activity, DialogEvent uiEvent) {
        this.activity = activity;
        this.uiEvent = uiEvent;
    }

    @Override
    public void onResult(int result, Bundle info) {
        switch (result) {
            case 0:
                activity.presenter.dismissDialog(uiEvent);
                break;
        }
    }
}
