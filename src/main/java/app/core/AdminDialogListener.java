/*
 * Clears the activity's adminDialog reference when the admin password dialog is cancelled or
 * dismissed, so the field stops pointing at a closed dialog.
 */
package app.core;

import android.content.DialogInterface;

class AdminDialogListener implements DialogInterface {
    final AppModeSelectionActivity2 owner;

    AdminDialogListener(AppModeSelectionActivity2 activity) {
        owner = activity;
    }

    @Override
    public void cancel() {
        owner.adminDialog = null;
    }

    @Override
    public void dismiss() {
        owner.adminDialog = null;
    }
}
