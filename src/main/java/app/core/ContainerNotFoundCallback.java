/*
 * Result listener for the container-not-found message: whatever result comes back, it clears the
 * selection in the activity's presenter.
 */
package app.core;

import android.os.Bundle;

class ContainerNotFoundCallback implements ResultListener {

    final TerminalActivity activity;

    ContainerNotFoundCallback(TerminalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int requestCode, Bundle bundle) {
        ((SelectableListView) activity.presenter).deselectAll();
    }
}
