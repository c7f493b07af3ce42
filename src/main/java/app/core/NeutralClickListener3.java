/*
 * Throttled click handler for the filter dialog's neutral button; it submits the filters with
 * result code 2.
 */
package app.core;

import android.view.View;

class NeutralClickListener3 extends ThrottledClickListener {
    final RouteFilterDialog2 dialog;

    NeutralClickListener3(RouteFilterDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClicked(View v) {
        dialog.submitFilters(2);
    }
}
