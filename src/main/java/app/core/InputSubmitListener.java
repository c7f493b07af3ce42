/*
 * Handles the keyboard's Done action on a text field. It hides the keyboard, passes the field's
 * text to the presenter cast to InputView, and returns true so the event counts as handled. Any
 * other action returns false and gets default handling.
 */
package app.core;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class InputSubmitListener implements TextView.OnEditorActionListener {

    final AbstractSwapBodyView presenter;

    InputSubmitListener(AbstractSwapBodyView presenter) {
        this.presenter = presenter;
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            KeyboardUtils.hideKeyboard(presenter.getContext(), v);
            ((InputView)presenter.presenter).onTextSubmitted(v.getText().toString());
            return true;
        }

        return false;
    }


}
