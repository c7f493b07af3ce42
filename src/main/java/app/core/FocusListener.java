/*
 * On gaining focus, hides the keyboard 50 ms later through KeyboardHideTask; losing focus does
 * nothing.
 */
package app.core;

import android.view.View;

class FocusListener implements View.OnFocusChangeListener {
    final ManualInputDialog host;

    FocusListener(ManualInputDialog host) {
        this.host = host;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus) {
            v.postDelayed(new KeyboardHideTask(this, v), 50L);
        }

    }
}
