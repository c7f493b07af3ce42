/*
 * Form field for choosing or clearing a single date for a checklist inspection. It inflates a text
 * field and a clear button, preloads them from a DateInspection, and exposes its state through
 * getResult. Its package-private fields are read and written directly by DateClearListener and
 * DatePickedListener, so hasDate, selectedDate and the clear button's visibility must stay in
 * step.
 */
package app.core;

import kam.android.ids.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;


public class DateSelectorView extends LinearLayout implements NsProvider {
    EditText dateField;
    ImageButton clearButton;
    DateValue selectedDate;
    /**
     * True exactly when selectedDate has been set by bindState or the picker; getResult reports it
     * as the flag.
     */
    boolean hasDate;

    public DateSelectorView(Context context) {
        super(context);
        init(context, new DateInspection());
    }

    public DateSelectorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, new DateInspection());
    }

    public DateSelectorView(Context context, DateInspection inspection) {
        super(context);
        init(context, inspection);
    }

    /**
     * buildViews must run before bindState, because bindState writes to dateField and clearButton.
     */
    private void init(Context context, DateInspection inspection) {
        hasDate = false;
        buildViews(context);
        bindState(inspection);
    }

    private void bindState(DateInspection inspection) {
        selectedDate = inspection.getDate();

        // A null date from the inspection leaves the field empty and the clear button hidden.
        if (selectedDate == null) {
            hasDate = false;
            dateField.setText(null);
        } else {
            hasDate = true;
            TextViewFormatter.setInterval(dateField, selectedDate);
        }

        clearButton.setVisibility(hasDate ? VISIBLE : GONE);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void buildViews(Context context) {
        addView(inflate(context, R.layout.vehiclecheck_checklist_date_layout, null));
        dateField = (EditText) findViewById(R.id.checklist_edtDate);
        // Touches on the text field go to a picker listener rather than the keyboard, which is why
        // the accessibility lint check is suppressed.
        dateField.setOnTouchListener(new DatePickerTouchListener(this, context));
        clearButton = (ImageButton) findViewById(R.id.checklist_date_clear_button);
        clearButton.setOnClickListener(new DateClearListener(this));
    }

    @Override
    public ValueHolder getResult() {
        // Builds a new DateInspection each call, so callers get a snapshot, not a live view of the
        // field.
        return new DateInspection().setFlag(hasDate).setDate(selectedDate);
    }
}
