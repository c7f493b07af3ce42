/*
 * Result listener for the choice dialog opened by replaceSection; the chosen index arrives as
 * requestCode and is passed with the stored event to insertItemAt.
 */
package app.core;

import android.os.Bundle;

class ChoiceMenuCallback implements ResultListener {

    final StopDetailActivity activity;
    final DialogEvent dialogEvent;

    ChoiceMenuCallback(StopDetailActivity activity, DialogEvent dialogEvent) {
        this.activity = activity;
        this.dialogEvent = dialogEvent;
    }

    @Override
    public void onResult(int requestCode, Bundle resultData) {
        ((StopListView)activity.presenter).insertItemAt(requestCode, dialogEvent);
    }
}
