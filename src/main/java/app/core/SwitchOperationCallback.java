/*
 * Result listener for the switch-operation-list dialog opened by showItem; only the confirming
 * result forwards the stored event to the presenter's addItem, and any other result does nothing.
 */
package app.core;

import android.os.Bundle;

class SwitchOperationCallback implements ResultListener {

    final StopDetailActivity activity;
    final DialogEvent dialogEvent;

    SwitchOperationCallback(StopDetailActivity activity, DialogEvent dialogEvent) {
        this.activity = activity;
        this.dialogEvent = dialogEvent;
    }

    @Override
    public void onResult(int requestCode, Bundle resultData) {
        // 0 is the confirming button
        if (requestCode == 0) {
            ((StopListView)activity.presenter).addItem(dialogEvent);
        }
    }
}
