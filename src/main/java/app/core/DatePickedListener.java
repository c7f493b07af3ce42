/*
 * Receives the date chosen in the picker dialog and stores it in the owning DateSelectorView, then
 * refreshes that view's text and clear button. The bundle keys match those DialogOkListener
 * writes, and the month arrives already 1-based.
 */
package app.core;

import android.os.Bundle;
import android.view.View;


class DatePickedListener implements ResultListener {
    final DatePickerTouchListener host;

    DatePickedListener(DatePickerTouchListener touchListener) {
        host = touchListener;
    }

    @Override
    public void onResult(int resultCode, Bundle data) {
        // Bundle.getInt returns 0 for a missing key, so a bundle lacking these keys yields zeros,
        // not an exception.
        int day = data.getInt("DAY");
        int month = data.getInt("MONTH");
        int year = data.getInt("YEAR");
        // Example: YEAR 2020, MONTH 3, DAY 15 gives DateValue(2020, 3, 15), which is shown through
        // setInterval.
        host.field.selectedDate = new DateValue(year, month, day);
        TextViewFormatter.setInterval(host.field.dateField, host.field.selectedDate);
        host.field.clearButton.setVisibility(View.VISIBLE);
        host.field.hasDate = true;
    }
}
