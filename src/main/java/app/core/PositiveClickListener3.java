/*
 * Throttled click handler for the positive button that makes the filter dialog deliver result code
 * 0.
 */
package app.core;

import android.view.View;

class PositiveClickListener3 extends ThrottledClickListener {
    final TerminalFilterDialog dialog;

    PositiveClickListener3(TerminalFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClicked(View v) {
        dialog.deliverResult(0);
    }
}
