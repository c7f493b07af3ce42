/*
 * Runnable that shows the soft keyboard for one view, using the owning listener's fragment's e().
 * FocusKeyboardListener posts it after a short delay.
 */
package app.core;

import android.view.View;

class KeyboardShower implements Runnable {

            final FocusKeyboardListener owner;
            final View view;

            KeyboardShower(FocusKeyboardListener owner, View view) {
                this.owner = owner;
                this.view = view;
            }

            @Override
            public void run() {
                KeyboardUtils.showKeyboard(owner.fragment.e(), view);
            }
        }
