/*
 * Handles the keyboard's NEXT action for the tour end mileage field by hiding the soft keyboard
 * while that field has focus.
 */
package app.core;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorDoneListener implements TextView.OnEditorActionListener {

    final MileageActivity owner;

    EditorDoneListener(MileageActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent e) {
        // Every NEXT action is reported as handled, even when the field lacks focus, so the
        // default focus move is suppressed. Other actions return false and keep their default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            if (owner.tourEndMileageField.hasFocus()) {
                KeyboardUtils.hideKeyboard(owner.getContext(), owner.tourEndMileageField);
            }
            return true;
        }
        return false;
    }
}
