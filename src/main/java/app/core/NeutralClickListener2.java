/*
 * Sends a throttled tap on the filter dialog's neutral button to the dialog as result code 2.
 */
package app.core;

import android.view.View;

class NeutralClickListener2 extends ThrottledClickListener {
    final RouteFilterDialog dialog;

    NeutralClickListener2(RouteFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClicked(View v) {
        dialog.onFilterSelected(2);
    }
}
