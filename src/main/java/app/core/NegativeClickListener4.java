/*
 * Throttled click handler for the negative button that makes the filter dialog deliver result code
 * 1.
 */
package app.core;

import android.view.View;

class NegativeClickListener4 extends ThrottledClickListener {
    final TerminalFilterDialog dialog;

    NegativeClickListener4(TerminalFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClicked(View v) {
        dialog.deliverResult(1);
    }
}
