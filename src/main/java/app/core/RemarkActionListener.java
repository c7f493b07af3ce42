package app.core;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Done on the remark field hands the remark to the presenter, as InputSubmitListener does the
 * capacity.
 */
class RemarkActionListener implements TextView.OnEditorActionListener {
    final AbstractSwapBodyView owner;

    RemarkActionListener(AbstractSwapBodyView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            KeyboardUtils.hideKeyboard(owner.getContext(), v);
            ((InputView) owner.presenter).validate(v.getText().toString());
            return true;
        }
        return false;
    }
}
