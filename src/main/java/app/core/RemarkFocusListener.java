/*
 * When the remark field gains focus, posts a HideKeyboardTask that runs 50 ms later and shows the
 * keyboard; losing focus does nothing.
 */
package app.core;

import android.view.View;

class RemarkFocusListener implements View.OnFocusChangeListener {
    final RemarkFragment owner;

    RemarkFocusListener(RemarkFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            view.postDelayed(new HideKeyboardTask(this, view), 50);
        }
    }
}
