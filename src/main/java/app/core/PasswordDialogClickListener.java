/*
 * Forwards only positive-button clicks to AdminPasswordDialog.submitPassword; clicks on any other
 * button are ignored here.
 */
package app.core;

import android.content.DialogInterface;

class PasswordDialogClickListener implements DialogInterface.OnClickListener {

    final AdminPasswordDialog owner;

    PasswordDialogClickListener(AdminPasswordDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            owner.submitPassword();
        }
    }

}
