/*
 * Relays the dismissal of the cancellation dialog to the release screen's presenter, which
 * finishes the activity.
 */
package app.core;

import android.os.Bundle;

class CancelListener implements ResultListener {

    final ReleaseLoadingActivity activity;

    CancelListener(final ReleaseLoadingActivity activity) {
        this.activity = activity;
    }

    /**
     * Ignores the result code and bundle, so any dismissal counts as a cancellation.
     */
    @Override
    public void onResult(final int code, final Bundle arguments) {
        ((ReleaseLoadingPresenter) this.activity.presenter).onCancelled();
    }
}
