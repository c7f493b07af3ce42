/*
 * Passes the hour and minute chosen in a TimePickerDialog to the given TimeRangeTextView as a
 * ChronoDateTime.
 */
package app.core;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class TimeSetListener implements TimePickerDialog.OnTimeSetListener {

    final MileageActivity owner;
    final TimeRangeTextView callback;

    TimeSetListener(MileageActivity owner, TimeRangeTextView callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // The picker reports hourOfDay from 0 to 23 even in 12-hour display, so the value is
        // stored without conversion.
        callback.setRange(new ChronoDateTime(hourOfDay, minute));
    }
}
