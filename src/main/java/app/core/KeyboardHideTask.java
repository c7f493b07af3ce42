/*
 * Hides the keyboard for the focused view, using the dialog's context reached through the
 * FocusListener.
 */
package app.core;

import android.view.View;

class KeyboardHideTask implements Runnable {
    final FocusListener host;
    final View view;

    KeyboardHideTask(FocusListener host, View view) {
        this.host = host;
        this.view = view;
    }

    public void run() {
        KeyboardUtils.hideKeyboard(host.host.getContext(), view);

    }
}
