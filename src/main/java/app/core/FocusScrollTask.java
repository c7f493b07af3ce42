/*
 * Runnable that shows the soft keyboard for one view, using the context of the fragment held by
 * the given focus listener.
 */
package app.core;

import android.view.View;

class FocusScrollTask implements Runnable {
    final FriendlinessFocusListener listener;
    final View view;

    FocusScrollTask(FriendlinessFocusListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void run() {
        KeyboardUtils.showKeyboard(listener.fragment.getContext(), view);
    }
}
