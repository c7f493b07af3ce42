/*
 * Passes the date chosen in a DatePickerDialog to the given DateRangeView as a DateValue.
 */
package app.core;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DateSetListener implements DatePickerDialog.OnDateSetListener {

    final MileageActivity owner;
    final DateRangeView callback;

    DateSetListener(MileageActivity owner, DateRangeView callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months run from 0 to 11, so one is added. For example, March arrives as 2 and
        // is stored as 3.
        callback.setDate(new DateValue(year, month + 1, dayOfMonth));
    }
}
