/*
 * Clear-button handler for DateSelectorView that puts the selector back into its no-date state,
 * the same state bindState sets up for a null date.
 */
package app.core;

import android.view.View;

class DateClearListener implements View.OnClickListener {
    final DateSelectorView view;

    DateClearListener(DateSelectorView selector) {
        view = selector;
    }

    @Override
    public void onClick(View v) {
        view.dateField.setText(null);
        // The clear button is hidden because there is nothing left to clear; DatePickedListener
        // shows it again.
        view.clearButton.setVisibility(View.GONE);
        view.selectedDate = null;
        view.hasDate = false;
    }
}
