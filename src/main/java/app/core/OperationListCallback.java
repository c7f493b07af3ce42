/*
 * Result listener for the not-in-process dialog: it ignores the returned code and bundle and
 * passes only the stored DialogEvent to the presenter's setFilter.
 */
package app.core;

import android.os.Bundle;

class OperationListCallback implements ResultListener {

    final TerminalActivity activity;
    final DialogEvent callback;

    OperationListCallback(TerminalActivity activity, DialogEvent callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onResult(int requestCode, Bundle bundle) {
        ((SelectableListView) activity.presenter).setFilter(callback);
    }

}
