/*
 * Negative button handler that finishes the filter dialog with choice code 1.
 */
package app.core;

import android.view.View;

class FilterNegativeClick extends ThrottledClickListener {
    final FilterDialog2 dialog;

    FilterNegativeClick(FilterDialog2 filterDialog) {
        dialog = filterDialog;
    }

    @Override
    public void onClicked(View v) {
        dialog.finishWithChoice(1);
    }
}
