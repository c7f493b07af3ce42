/*
 * Positive button handler that finishes the filter dialog with choice code 0.
 */
package app.core;

import android.view.View;

class FilterPositiveClick extends ThrottledClickListener {
    final FilterDialog2 dialog;

    FilterPositiveClick(FilterDialog2 filterDialog) {
        dialog = filterDialog;
    }

    @Override
    public void onClicked(View v) {
        dialog.finishWithChoice(0);
    }
}
