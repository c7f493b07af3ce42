/*
 * Result listener for the operation-cancelled message: any dialog result clears the presenter's
 * selection, just as ContainerNotFoundCallback does.
 */
package app.core;

import android.os.Bundle;

class OperationCancelledCallback implements ResultListener {

    final TerminalActivity activity;

    OperationCancelledCallback(TerminalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int requestCode, Bundle bundle) {
        ((SelectableListView) activity.presenter).deselectAll();
    }
}
