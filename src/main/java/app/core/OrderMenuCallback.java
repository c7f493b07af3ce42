/*
 * Result listener for the order choice dialog opened by addSection; the chosen index arrives as
 * requestCode and goes with the stored event to addItemAt.
 */
package app.core;

import android.os.Bundle;

class OrderMenuCallback implements ResultListener {

    final StopDetailActivity activity;
    final DialogEvent dialogEvent;

    OrderMenuCallback(StopDetailActivity activity, DialogEvent dialogEvent) {
        this.activity = activity;
        this.dialogEvent = dialogEvent;
    }

    @Override
    public void onResult(int requestCode, Bundle resultData) {
        ((StopListView)activity.presenter).addItemAt(requestCode, dialogEvent);
    }
}
