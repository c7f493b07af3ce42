/*
 * Dialog callback that sets the activity's adminDialog field to null, the same way on cancel and
 * on dismiss.
 */
package app.core;

import android.content.DialogInterface;

class AdminDialogCloser implements DialogInterface {
    final AppModeSelectionActivity activity;

    AdminDialogCloser(AppModeSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void cancel() {
        activity.adminDialog = null;
    }

    @Override
    public void dismiss() {
        activity.adminDialog = null;
    }
}
