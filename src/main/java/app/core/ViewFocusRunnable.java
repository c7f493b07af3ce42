/*
 * When run, shows the soft keyboard for the given view, using the context of the listener's host.
 */
package app.core;

import android.view.View;

class ViewFocusRunnable implements Runnable {
    final NameFocusListener screen;
    final View view;

    ViewFocusRunnable(NameFocusListener screen, View view) {
        this.screen = screen;
        this.view = view;
    }

    @Override
    public void run() {
        KeyboardUtils.showKeyboard(screen.host.getContext(), view);
    }
}
