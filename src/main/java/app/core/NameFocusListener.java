/*
 * Focus listener for the name field: on gaining focus it posts a ViewFocusRunnable on the same
 * view, and losing focus does nothing.
 */
package app.core;

import android.view.View;

class NameFocusListener implements View.OnFocusChangeListener {

    final SignerFragment host;

    NameFocusListener(SignerFragment host) {
        this.host = host;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            Runnable runnable = new ViewFocusRunnable(this, v);
            // Run after a short delay.
            v.postDelayed(runnable, 50);
        }
    }
}
