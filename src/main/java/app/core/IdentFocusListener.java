/*
 * Focus listener for the identification field: on gaining focus it posts a DelayedShowKeyboard on
 * the field itself, and losing focus does nothing.
 */
package app.core;

import android.view.View;

class IdentFocusListener implements View.OnFocusChangeListener {

    final SignerFragment host;

    IdentFocusListener(SignerFragment host) {
        this.host = host;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            Runnable runnable = new DelayedShowKeyboard(this, v);
            // Show the keyboard after a short delay.
            v.postDelayed(runnable, 50);
        }
    }
}
