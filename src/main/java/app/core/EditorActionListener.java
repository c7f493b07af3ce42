/*
 * Submits the dialog from the keyboard's action key.
 */
package app.core;

import kam.android.ids.R;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorActionListener implements TextView.OnEditorActionListener {
    final ManualInputDialog host;

    EditorActionListener(ManualInputDialog host) {
        this.host = host;
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Matches the action id stored in the action_ok integer resource or IME_ACTION_DONE;
        // returning true consumes the event, and false leaves it to default handling.
        if(actionId == host.getContext().getResources().getInteger(R.integer.action_ok) || actionId == EditorInfo.IME_ACTION_DONE) {
            host.submit();
            return true;
        }
        return false;
    }
}
