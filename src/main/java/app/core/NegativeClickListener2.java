/*
 * Sends a throttled tap on the filter dialog's negative button to the dialog as result code 1.
 */
package app.core;

import android.view.View;

class NegativeClickListener2 extends ThrottledClickListener {
    final RouteFilterDialog dialog;

    NegativeClickListener2(RouteFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClicked(View v) {
        dialog.onFilterSelected(1);
    }
}
