/*
 * Saves the remark when the keyboard's action button confirms.
 */
package app.core;

import kam.android.ids.R;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class RemarkEditorActionListener implements TextView.OnEditorActionListener {
    final RemarkFragment owner;

    RemarkEditorActionListener(RemarkFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Two ids count as confirm: the action_ok integer resource and IME_ACTION_DONE. Both call
        // onSave and consume the event, and any other action returns false so default handling
        // runs.
        if (actionId == owner.getContext()
                .getResources()
                .getInteger(R.integer.action_ok) || actionId == EditorInfo.IME_ACTION_DONE) {
            ((RemarkCallbacks) owner.presenter).onSave();
            return true;
        } else {
            return false;
        }
    }
}
