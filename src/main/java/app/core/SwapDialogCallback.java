/*
 * Result listener for a swap dialog: only result 0 forwards the stored dialog event to the
 * presenter's hideDialog, and every other result is ignored.
 */
package app.core;

import android.os.Bundle;

class SwapDialogCallback implements ResultListener {

    final LoadingEquipmentSummaryActivity activity;
    final DialogEvent uiEvent;

    SwapDialogCallback(LoadingEquipmentSummaryActivity activity, DialogEvent uiEvent) {
        this.activity = activity;
        this.uiEvent = uiEvent;
    }

    @Override
    public void onResult(int result, Bundle info) {
        switch (result) {
            case 0:
                activity.presenter.hideDialog(uiEvent);
                break;
        }
    }
}
