/*
 * Result listener for the indexed list dialog: it passes the returned code (requestCode), together
 * with the stored DialogEvent, to the presenter's setStatus.
 */
package app.core;

import android.os.Bundle;

class ListDialogCallback implements ResultListener {

    final TerminalActivity activity;
    final DialogEvent callback;

    ListDialogCallback(TerminalActivity activity, DialogEvent callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onResult(int requestCode, Bundle bundle) {
        ((SelectableListView) activity.presenter).setStatus(requestCode, callback);
    }

}
