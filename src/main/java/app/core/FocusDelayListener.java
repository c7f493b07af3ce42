/*
 * When a view gains focus, posts a ScrollToFieldTask for it to run 50 ms later on the view's
 * message queue; losing focus does nothing.
 */
package app.core;

import android.view.View;

class FocusDelayListener implements View.OnFocusChangeListener {

    final RatingFragment owner;

    FocusDelayListener(RatingFragment sender) {
        this.owner = sender;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            view.postDelayed(new ScrollToFieldTask(this, view), 50);
        }
    }
}
