/*
 * When the password field gains focus, posts ShowKeyboardRunnable on that view with a 50 ms delay;
 * losing focus does nothing.
 */
package app.core;

import android.view.View;

class PasswordFocusListener implements View.OnFocusChangeListener {

    final AdminPasswordDialog owner;

    PasswordFocusListener(AdminPasswordDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            v.postDelayed(new ShowKeyboardRunnable(this, v), 50);
        }
    }

}
