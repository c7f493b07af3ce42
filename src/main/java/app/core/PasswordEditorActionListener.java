/*
 * Submits the admin password when the keyboard reports either the app's action_ok id or
 * IME_ACTION_DONE, returning true to consume the action. Any other action returns false, so the
 * default handling applies.
 */
package app.core;

import kam.android.ids.R;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class PasswordEditorActionListener implements TextView.OnEditorActionListener {

    final AdminPasswordDialog owner;

    PasswordEditorActionListener(AdminPasswordDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == owner.getResources().getInteger(R.integer.action_ok) || actionId == EditorInfo.IME_ACTION_DONE) {
            owner.submitPassword();
            return true;
        }
        return false;
    }

}
