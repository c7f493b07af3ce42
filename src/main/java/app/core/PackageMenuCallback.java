/*
 * Result listener for the package choice dialog opened by showSection; the chosen index arrives as
 * requestCode and goes with the stored event to replaceItemAt.
 */
package app.core;

import android.os.Bundle;

class PackageMenuCallback implements ResultListener {

    final StopDetailActivity activity;
    final DialogEvent dialogEvent;

    PackageMenuCallback(StopDetailActivity activity, DialogEvent dialogEvent) {
        this.activity = activity;
        this.dialogEvent = dialogEvent;
    }

    @Override
    public void onResult(int requestCode, Bundle resultData) {
        ((StopListView)activity.presenter).replaceItemAt(requestCode, dialogEvent);
    }
}
