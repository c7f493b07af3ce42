/*
 * Result listener for the stop choice dialog opened by updateSection; the chosen index arrives as
 * requestCode and is passed with the stored event to removeItemAt.
 */
package app.core;

import android.os.Bundle;

class StopMenuCallback implements ResultListener {

    final StopDetailActivity activity;
    final DialogEvent dialogEvent;

    StopMenuCallback(StopDetailActivity activity, DialogEvent dialogEvent) {
        this.activity = activity;
        this.dialogEvent = dialogEvent;
    }

    @Override
    public void onResult(int requestCode, Bundle resultData) {
        ((StopListView)activity.presenter).removeItemAt(requestCode, dialogEvent);
    }

}
