/*
 * Result listener for the stop-cancelled message dialog that has the activity's presenter clear
 * its list items.
 */
package app.core;

import android.os.Bundle;

class CancelCallback2 implements ResultListener {

    final StopDetailActivity activity;

    CancelCallback2(StopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int requestCode, Bundle resultData) {
        ((StopListView)activity.presenter).clearItems();
    }
}
