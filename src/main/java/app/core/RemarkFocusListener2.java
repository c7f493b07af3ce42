package app.core;

import android.view.View;

/**
 * Reacts only to gaining focus; losing focus posts nothing.
 */
class RemarkFocusListener2 implements View.OnFocusChangeListener {
    final RemarkFragment2 owner;

    RemarkFocusListener2(RemarkFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // once focused, run the delayed action on the view
        if (hasFocus) {
            // The action runs on the view 50 milliseconds after focus is gained.
            view.postDelayed(new DelayedViewAction(this, view), 50);
        }
    }
}
