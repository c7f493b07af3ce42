package app.core;

import android.os.Bundle;

/**
 * Answer of the open-session error dialog (its only button is OK): the session step has failed.
 */
class SessionErrorDialogListener implements ResultListener {
    final OpenSessionFragment fragment;

    SessionErrorDialogListener(OpenSessionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int result, Bundle extra) {
        fragment.onFailure();
    }
}
