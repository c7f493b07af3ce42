/*
 * Runnable that IdentFocusListener posts on a field once the field gains focus; when it runs, it
 * asks KeyboardUtils to show the soft keyboard for that view.
 */
package app.core;

import android.view.View;

class DelayedShowKeyboard implements Runnable {

    final IdentFocusListener focusListener;
    final View view;

    DelayedShowKeyboard(IdentFocusListener focusListener, View view) {
        this.focusListener = focusListener;
        this.view = view;
    }

    @Override
    public void run() {
        KeyboardUtils.showKeyboard(focusListener.host.e(), view);
    }
}
