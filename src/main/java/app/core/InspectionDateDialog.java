/*
 * Dialog with a title and a DatePicker for choosing an inspection date. Its Builder gathers title,
 * icon and starting date, and create() builds and shows the dialog at once. onCreate fills the
 * picker from the starting date, and DialogOkListener reads the picker back when OK is pressed.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;


class InspectionDateDialog extends BaseDialog<InspectionDateDialog.Builder> {
    /**
     * Package-private so DialogOkListener can read the chosen values.
     */
    DatePicker datePicker;
    private final String title;
    private final int titleIconRes;
    private final DateValue initialDate;

    private InspectionDateDialog(Builder builder) {
        super(InspectionDateDialog.class.getName(), builder);
        this.title = builder.title;
        this.titleIconRes = builder.iconRes;
        // The date must be set on the builder; onCreate reads it without a null check.
        this.initialDate = builder.date;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vehiclecheck_inspection_set_date_dialog_layout);
        View viewTitle = findViewById(R.id.inspection_set_date_content_cntTitle);

        // An empty title hides the whole title area, icon included.
        if (StringUtils.isEmpty(title)) {
            viewTitle.setVisibility(View.GONE);
        } else {
            TextView txtTitle = (TextView) findViewById(R.id.inspection_set_date_content_txtTitle);
            txtTitle.setText(title);

            // Only a positive resource id adds an icon; 0 means none.
            if (titleIconRes > 0) {
                txtTitle.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(titleIconRes), null, null, null);
            }
        }

        datePicker = (DatePicker) findViewById(R.id.inspection_date_picker);
        // DatePicker months are zero-based
        datePicker.updateDate(initialDate.iChronology.F().a(initialDate.iLocalMillis), initialDate.iChronology.B().a(initialDate.iLocalMillis) - 1, initialDate.iChronology.y().a(initialDate.iLocalMillis));
        // The OK button is the only path that returns a date; DialogOkListener adds back the month
        // offset applied above.
        Button btnSetDate = (Button) findViewById(R.id.inspection_btnSetDate);
        btnSetDate.setOnClickListener(new DialogOkListener(this));
    }

    /**
     * Fluent builder for the dialog, except setDate, which returns nothing and so has to be called
     * as a separate statement.
     */
    public final static class Builder extends DialogBuilder2 {
        private String title;
        private int iconRes;
        private DateValue date;

        @Override
        public final BaseDialog build() {
            // Same as create(): the dialog is shown as well as returned.
            return this.create();
        }

        public Builder(Context context) {
            super(context);
        }

        public final Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public final Builder setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public final InspectionDateDialog create() {
            InspectionDateDialog dialog = new InspectionDateDialog(this);
            // show() triggers onCreate, so title and date have to be set on the builder before
            // this call.
            dialog.show();
            return dialog;
        }

        public final void setDate(DateValue date) {
            this.date = date;
        }
    }
}
