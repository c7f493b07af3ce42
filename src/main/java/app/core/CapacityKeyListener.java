/*
 * Submits the loading capacity field when Enter is released: it hides the keyboard and passes the
 * field text to the presenter's onTextSubmitted, which in SwapBodyPresenter parses it as the
 * order.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

class CapacityKeyListener implements View.OnKeyListener {
    final AbstractSwapBodyView owner;

    CapacityKeyListener(AbstractSwapBodyView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only Enter key-up is consumed; Enter key-down and every other key return false and fall
        // through to the field's default handling.
        if (
                (event.getAction() == KeyEvent.ACTION_UP)
                        && (keyCode == KeyEvent.KEYCODE_ENTER)
                ) {
            KeyboardUtils.hideKeyboard(owner.getContext(),v);
            ((InputView)owner.presenter).onTextSubmitted(((EditText)v).getText().toString());
            return true;
        }
        return false;
    }
}
