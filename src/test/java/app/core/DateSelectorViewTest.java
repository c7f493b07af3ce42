package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import kam.android.ids.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A checklist date row: touching the field opens the date dialog on the row's date, its OK button
 * writes the picked date back into the row, and the clear button removes it again.
 */
@RunWith(RobolectricTestRunner.class)
public class DateSelectorViewTest {

    @Test
    public void aDatePickedInTheDialogIsTheRowsResultUntilCleared() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DateSelectorView row = new DateSelectorView(host, new DateInspection().setDate(new DateValue(2024, 3, 5)));
        host.setContentView(row);

        row.dateField.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_UP, 0f, 0f, 0));
        shadowOf(Looper.getMainLooper()).idle();
        InspectionDateDialog dialog = (InspectionDateDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(2024, dialog.datePicker.getYear());
        assertEquals(2, dialog.datePicker.getMonth());
        assertEquals(5, dialog.datePicker.getDayOfMonth());

        dialog.datePicker.updateDate(2025, 0, 31);
        dialog.findViewById(R.id.inspection_btnSetDate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DateInspection picked = (DateInspection) row.getResult();
        assertTrue(picked.getFlag());
        assertEquals(new DateValue(2025, 1, 31).iLocalMillis, picked.getDate().iLocalMillis);
        assertEquals(View.VISIBLE, row.clearButton.getVisibility());

        row.clearButton.performClick();
        DateInspection cleared = (DateInspection) row.getResult();
        assertFalse(cleared.getFlag());
        assertNull(cleared.getDate());
    }
}
