/*
 * When the friendliness reason field gains focus, posts a FocusScrollTask on the view 50 ms later
 * to show the keyboard; losing focus does nothing.
 */
package app.core;

import android.view.View;

class FriendlinessFocusListener implements View.OnFocusChangeListener {
    final RatingFragment fragment;

    FriendlinessFocusListener(RatingFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // show the keyboard shortly after the field gained focus
            view.postDelayed(new FocusScrollTask(this, view), 50L);
        }
    }
}
