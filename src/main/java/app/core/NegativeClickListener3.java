/*
 * Throttled click handler for the filter dialog's negative button; it submits the filters with
 * result code 1.
 */
package app.core;

import android.view.View;

class NegativeClickListener3 extends ThrottledClickListener {
    final RouteFilterDialog2 dialog;

    NegativeClickListener3(RouteFilterDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClicked(View v) {
        dialog.submitFilters(1);
    }
}
