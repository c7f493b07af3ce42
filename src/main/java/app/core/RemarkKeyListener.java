package app.core;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Enter in the remark field hands the remark to the presenter, as CapacityKeyListener does the
 * capacity.
 */
class RemarkKeyListener implements View.OnKeyListener {
    final AbstractSwapBodyView owner;

    RemarkKeyListener(AbstractSwapBodyView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
            KeyboardUtils.hideKeyboard(owner.getContext(), v);
            ((InputView) owner.presenter).validate(((EditText) v).getText().toString());
            return true;
        }
        return false;
    }
}
