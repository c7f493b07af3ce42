/*
 * Submits the ID field's text through the load activity's submitInput when the keyboard's Done
 * action fires.
 */
package app.core;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class EditorActionListener2 implements TextView.OnEditorActionListener {
    EditorActionListener2(final SwapbodyLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Only Done is consumed by returning true; other actions return false so their default
        // handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.submitInput(view, view.getText().toString());
            return true;
        }
        return false;
    }

    final SwapbodyLoadActivity activity;
}
