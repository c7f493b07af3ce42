/*
 * Dialog for choosing the task filter type from a spinner. The builder collects the selected type,
 * the title and the button labels, and create both builds and shows the dialog. onCreate fills the
 * spinner from FilterOptions2, preselects the position for the given type and shows only the
 * buttons that have a label. Either button calls finishWithChoice, which dismisses the dialog and
 * reports the button code together with the chosen option's id under "result.filter".
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

public class FilterDialog2 extends BaseDialog<FilterDialog2.FilterDialogBuilder> {

    private final int selectedType;
    private final String title;
    private final String positiveLabel;
    private final String negativeLabel;
    /**
     * The option list is created on the first getTypeOptions call, which onCreate makes before
     * findFilterValue needs the list.
     */
    private final FilterOptions2 options = new FilterOptions2();
    private Spinner typeSpinner;

    public static final class FilterDialogBuilder extends DialogBuilder2 {
        private int selectedType;
        private String title;
        private String positiveLabel;
        private String negativeLabel;

        @Override
        public final BaseDialog build() {
            // Building goes through create, so it also shows the dialog.
            return create();
        }

        public FilterDialogBuilder(Context context) {
            super(context);
        }

        public final int getSelectedType() {
            return selectedType;
        }

        public final FilterDialogBuilder setSelectedType(int selectedType) {
            this.selectedType = selectedType;
            return this;
        }

        public final FilterDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public final FilterDialogBuilder setPositiveLabel(String positiveLabel) {
            this.positiveLabel = positiveLabel;
            return this;
        }

        public final FilterDialogBuilder setNegativeLabel(String negativeLabel) {
            this.negativeLabel = negativeLabel;
            return this;
        }

        public final FilterDialog2 create() {
            FilterDialog2 dialog = new FilterDialog2(this);
            dialog.show();
            return dialog;
        }
    }

    /**
     * Private, so instances come only from the builder.
     */
    private FilterDialog2(FilterDialog2.FilterDialogBuilder builder) {
        super(FilterDialog2.class.getName(), builder);

        this.selectedType = builder.getSelectedType();
        this.title = builder.title;
        this.positiveLabel = builder.positiveLabel;
        this.negativeLabel = builder.negativeLabel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.vehiclecheck_filter_layout);

        TextView titleView = (TextView) findViewById(R.id.vehiclecheck_filter_txtTitle);
        titleView.setText(title);

        typeSpinner = (Spinner) findViewById(R.id.vehiclecheck_filter_spnType);

        ArrayAdapter typeAdapter = new ArrayAdapter(getContext(),
                android.R.layout.simple_spinner_dropdown_item,
                options.getTypeOptions(getContext()));

        typeSpinner.setAdapter(typeAdapter);
        // Maps the type id to a spinner position. For example, type 2 selects position 1, and an
        // unknown id selects position 0.
        typeSpinner.setSelection(options.findFilterValue(selectedType));

        Button positiveButton = (Button) findViewById(R.id.filter_btnPositive);
        // A null or empty label hides the button, so the dialog can offer one button or none.
        if(!TextUtils.isEmpty(positiveLabel)) {
            positiveButton.setText(positiveLabel);
            positiveButton.setOnClickListener(new FilterPositiveClick(this));
        } else {
            positiveButton.setVisibility(View.GONE);
        }

        Button negativeButton = (Button) findViewById(R.id.filter_btnNegative);
        if(!TextUtils.isEmpty(negativeLabel)) {
            negativeButton.setText(negativeLabel);
            negativeButton.setOnClickListener(new FilterNegativeClick(this));
        } else {
            negativeButton.setVisibility(View.GONE);
        }

        // The neutral button is never offered by this dialog.
        findViewById(R.id.filter_btnNeutral).setVisibility(View.GONE);
    }

    /**
     * The button code is 0 from the positive listener and 1 from the negative listener. The result
     * carries the option's id, not its spinner position, so position 1 reports 2.
     */
    final void finishWithChoice(int button) {
        dismiss();

        FilterOption option = (FilterOption) typeSpinner.getSelectedItem();
        Bundle result = new Bundle();
        result.putInt("result.filter", option.getId());

        finishWithResult(button, result);
    }
}
