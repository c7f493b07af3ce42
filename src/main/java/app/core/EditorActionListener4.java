/*
 * Submits the login when the password field's keyboard action is either the app's login action or
 * Done, and consumes the event. Any other action returns false, so the keyboard handles it as
 * usual.
 */
package app.core;

import kam.android.ids.R;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorActionListener4 implements TextView.OnEditorActionListener {
    final LoginActivity activity;

    EditorActionListener4(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(final TextView view, final int actionId, final KeyEvent event) {
        if (actionId == activity.getContext().getResources().getInteger(R.integer.action_login) || actionId == EditorInfo.IME_ACTION_DONE) {
            activity.submit(view);
            return true;
        }

        return false;
    }
}
