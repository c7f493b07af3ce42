/*
 * Forwards an options-dialog answer to the driver AVIS presenter. It passes the chosen action id
 * and the DialogEvent captured when the dialog opened, and ignores the Bundle payload.
 */
package app.core;

import android.os.Bundle;

class ActionResultListener implements ResultListener {
    final DriverAvisActivity activity;
    final DialogEvent callback;

    ActionResultListener(DriverAvisActivity activity, DialogEvent callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onResult(int action, Bundle payload) {
        ((DriverAvisPresenter) activity.presenter).handleDialogEvent(action, callback);
    }
}
