/*
 * Result listener for the operation-list-not-in-process dialog; whatever the result code, it hands
 * the stored event to the presenter's updateItem.
 */
package app.core;

import android.os.Bundle;

class OperationListCallback2 implements ResultListener {

    final StopDetailActivity activity;
    final DialogEvent dialogEvent;

    OperationListCallback2(StopDetailActivity activity, DialogEvent dialogEvent) {
        this.activity = activity;
        this.dialogEvent = dialogEvent;
    }

    @Override
    public void onResult(int requestCode, Bundle resultData) {
        ((StopListView)activity.presenter).updateItem(dialogEvent);
    }
}
