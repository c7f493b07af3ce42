/*
 * OK handler for InspectionDateDialog: it packs the picker's date into a bundle and closes the
 * dialog with result code 0.
 */
package app.core;

import android.os.Bundle;
import android.view.View;

class DialogOkListener implements View.OnClickListener {
    final InspectionDateDialog dialog;

    DialogOkListener(InspectionDateDialog inspectionDialog) {
        dialog = inspectionDialog;
    }

    @Override
    public void onClick(View v) {
        Bundle data = new Bundle();
        data.putInt("YEAR", dialog.datePicker.getYear());
        // DatePicker months are zero-based, so one is added; March comes back as 2 and is stored
        // as 3, the form DatePickedListener expects.
        data.putInt("MONTH", dialog.datePicker.getMonth() + 1);
        data.putInt("DAY", dialog.datePicker.getDayOfMonth());
        dialog.finishWithResult(0, data);
    }
}
