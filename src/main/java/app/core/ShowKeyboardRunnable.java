/*
 * Shows the soft keyboard for the focused password view, reaching the activity through the focus
 * listener's AdminPasswordDialog owner.
 */
package app.core;

import android.view.View;

class ShowKeyboardRunnable implements Runnable {

    final PasswordFocusListener owner;
    final View view;

    ShowKeyboardRunnable(PasswordFocusListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        KeyboardUtils.showKeyboard(owner.owner.getActivity(), view);
    }

}
