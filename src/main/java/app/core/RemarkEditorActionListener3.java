/*
 * Submits the remark to the edit presenter when the keyboard's done action fires on the remark
 * field.
 */
package app.core;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class RemarkEditorActionListener3 implements TextView.OnEditorActionListener {

    final InventoryEditActivity activity;

    RemarkEditorActionListener3(InventoryEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only IME_ACTION_DONE is handled here. Returning false for other actions leaves them to
        // the default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            KeyboardUtils.hideKeyboard(activity.getContext(), textView);
            ((InventoryEditActions) activity.presenter)
                    .submitRemark(textView.getText().toString());

            // The keyboard is hidden before submitting, and returning true marks the done action
            // as consumed.
            return true;
        }
        return false;
    }
}
