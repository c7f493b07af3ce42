/*
 * Handles editor actions on the friendliness reason field. When the action id equals the app's
 * configured OK action or the standard done action, it hides the keyboard and consumes the event.
 */
package app.core;

import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import kam.android.ids.R;

class FriendlinessEditorListener implements TextView.OnEditorActionListener {
    final RatingFragment fragment;

    FriendlinessEditorListener(RatingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        int code;
        try {
            code = fragment.getResources().getInteger(R.integer.action_ok);
        }
        catch(Resources.NotFoundException ex) {
            // Without the integer resource, every action, done included, is left to default
            // handling.
            return false;
        }

        if (actionId == code || actionId == EditorInfo.IME_ACTION_DONE) {
            KeyboardUtils.hideKeyboard(fragment.getContext(), view);
            // Returning true marks the action as consumed.
            return true;
        }
        return false;
    }
}
