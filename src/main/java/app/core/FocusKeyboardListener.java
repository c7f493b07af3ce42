/*
 * Focus listener that, each time its view gains focus, posts a KeyboardShower to run 50 ms later;
 * losing focus does nothing.
 */
package app.core;

import android.view.View;

class FocusKeyboardListener implements View.OnFocusChangeListener {

        final RemarkFragment3 fragment;

        FocusKeyboardListener(RemarkFragment3 fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) v.postDelayed(new KeyboardShower(this, v), 50);
        }
    }
