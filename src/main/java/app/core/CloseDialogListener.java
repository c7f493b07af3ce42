/*
 * Finishes the libraries dialog activity when its close button is clicked, through
 * ThrottledClickListener's onClicked hook.
 */
package app.core;

import android.view.View;

class CloseDialogListener extends ThrottledClickListener {
    final SettingsDetailActivity dialog;

    CloseDialogListener(SettingsDetailActivity dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClicked(View view) {
        this.dialog.finish();
    }
}
