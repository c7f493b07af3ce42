/*
 * Runnable posted by RemarkFocusListener that shows the soft keyboard for the given view, using
 * the owning fragment's context.
 */
package app.core;

import android.view.View;

class HideKeyboardTask implements Runnable {
    final RemarkFocusListener listener;
    final View view;

    HideKeyboardTask(RemarkFocusListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void run() {
        KeyboardUtils.showKeyboard(listener.owner.getContext(), view);
    }
}
