/*
 * Throttled click handler that finishes its ItemsDialogActivity; that activity attaches it to the
 * dialog's close button.
 */
package app.core;

import android.view.View;

class CloseClickHandler extends ThrottledClickListener {

    final ItemsDialogActivity activity;

    CloseClickHandler(ItemsDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClicked(View view) {
        activity.finish();
    }

}
