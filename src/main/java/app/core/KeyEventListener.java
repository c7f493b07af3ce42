/*
 * Submits the ID field's text through the load activity's submitInput when Enter is released.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

final class KeyEventListener implements View.OnKeyListener {
    KeyEventListener(final SwapbodyLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View mainView, int keyCode, KeyEvent event) {
        // Only the key-up of Enter is handled, so one press submits once. The cast assumes the
        // listener is attached to an EditText.
        if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
            final EditText widget = (EditText) mainView;
            activity.submitInput(mainView, widget.getText().toString());
            return true;
        }
        return false;
    }

    final SwapbodyLoadActivity activity;
}
