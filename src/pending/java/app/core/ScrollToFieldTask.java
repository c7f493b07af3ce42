package app.core;

import android.view.View;

/**
 * Posted by WaitingTimeFocusListener; it only shows the keyboard for the focused view.
 */
class ScrollToFieldTask implements Runnable {
    final WaitingTimeFocusListener listener;
    final View view;

    ScrollToFieldTask(WaitingTimeFocusListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void run() {
        KeyboardUtils.showKeyboard(listener.fragment.getContext(), view);
    }
}
