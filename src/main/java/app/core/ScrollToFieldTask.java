package app.core;

import android.view.View;

/**
 * Posted by FocusDelayListener; it only shows the keyboard for the focused view.
 */
class ScrollToFieldTask implements Runnable {
    final FocusDelayListener listener;
    final View view;

    ScrollToFieldTask(FocusDelayListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void run() {
        KeyboardUtils.showKeyboard(listener.owner.getContext(), view);
    }
}
