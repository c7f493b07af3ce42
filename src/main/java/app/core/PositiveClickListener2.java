/*
 * Sends a throttled tap on the filter dialog's positive button to the dialog as result code 0.
 */
package app.core;

import android.view.View;

class PositiveClickListener2 extends ThrottledClickListener {
    final RouteFilterDialog dialog;

    PositiveClickListener2(RouteFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClicked(View v) {
        dialog.onFilterSelected(0);
    }
}
