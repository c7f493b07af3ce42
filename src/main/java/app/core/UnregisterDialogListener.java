/*
 * Result listener for the unregister question: button 0 confirms through the presenter's
 * onUnregisterConfirmed, and every other button result is ignored.
 */
package app.core;

import android.os.Bundle;

class UnregisterDialogListener implements ResultListener {
    final AppModeSelectionActivity2 view;

    UnregisterDialogListener(AppModeSelectionActivity2 activity) {
        view = activity;
    }

    @Override
    public void onResult(int button, Bundle data) {
        if(button == 0) {
            ((AppModePresenter2) view.presenter).onUnregisterConfirmed();
        }
    }
}
