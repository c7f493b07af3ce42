/*
 * Opens a date dialog when a DateSelectorView is touched. The dialog starts from the field's
 * selected date, or from the current date when none is set, and the chosen date comes back through
 * DatePickedListener.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

class DatePickerTouchListener implements View.OnTouchListener {
    final DateSelectorView field;
    final Context context;

    DatePickerTouchListener(DateSelectorView field, Context context) {
        this.field = field;
        this.context = context;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only the finger-up event opens the dialog and is consumed. Other events return false, so
        // normal touch handling continues.
        if(motionEvent.getAction() == MotionEvent.ACTION_UP) {
            InspectionDateDialog.Builder builder = new InspectionDateDialog.Builder(field.getContext());
            builder.setTitle(context.getString(R.string.vehiclecheck_set_date_dialog_title));
            builder.setIconRes(R.drawable.ic_alert_question);
            builder.setDate(field.selectedDate == null ? DateValue.now()
                    : field.selectedDate);
            builder.setCancelable(true);
            builder.setResultListener(new DatePickedListener(this));

            builder.create();
            return true;
        }

        return false;
    }
}
