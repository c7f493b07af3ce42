/*
 * Dialog callback for the masterdata screen: request code 0 finishes the activity, and any other
 * code leaves it open.
 */
package app.core;

import android.os.Bundle;

class RedispatchResultCallback implements ResultListener {
    final RedispatchMasterdataActivity activity;

    RedispatchResultCallback(RedispatchMasterdataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int requestCode, Bundle result) {
        if(requestCode == 0) {
            activity.finish();
        }
    }
}
