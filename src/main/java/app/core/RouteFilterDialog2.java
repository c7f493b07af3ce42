/*
 * Shows a route filter dialog with four spinners (delivery type, status, confirmation state,
 * warning level) and up to three buttons, and returns the chosen filter ids as a result.
 * FilterDialogBuilder gathers the title, icon, button texts and initial selections, and create
 * builds the dialog and shows it. onCreate wires the layout: buttons with empty text are hidden,
 * and the spinners are filled from FilterOptionsProvider and preset to the positions that match
 * the initial ids. A button click calls submitFilters with its result code, which dismisses the
 * dialog and reports the selected ids in a Bundle.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

public class RouteFilterDialog2 extends BaseDialog<RouteFilterDialog2.FilterDialogBuilder> {
    private final String title;
    private final int iconRes;
    /**
     * These are initial filter ids, not spinner positions; onCreate converts each one through the
     * provider's position lookup.
     */
    private final int typeSelection;
    private final int statusSelection;
    private final int confirmationSelection;
    private final int otherSelection;
    private final String positiveText;
    private final String negativeText;
    private final String neutralText;
    private Spinner typeSpinner;
    private Spinner statusSpinner;
    private Spinner confirmationSpinner;
    private Spinner otherSpinner;
    private final FilterOptionsProvider filterHelper = new FilterOptionsProvider();

    /**
     * Private so that instances come only from the builder, whose settings are copied here.
     */
    private RouteFilterDialog2(FilterDialogBuilder builder) {
        super(RouteFilterDialog2.class.getName(), builder);
        title = builder.title;
        iconRes = builder.iconRes;
        typeSelection = builder.typeSelection;
        statusSelection = builder.statusSelection;
        confirmationSelection = builder.confirmationSelection;
        otherSelection = builder.otherSelection;
        positiveText = builder.positiveText;
        negativeText = builder.negativeText;
        neutralText = builder.neutralText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.route_filter_layout);
        TextView titleText = findViewById(R.id.route_filter_txtTitle);
        titleText.setText(title);
        // A value of 0, which is the builder's default, or anything below it means no icon.
        if (iconRes > 0) {
            Drawable titleIcon = getContext().getResources().getDrawable(iconRes);
            titleText.setCompoundDrawablesWithIntrinsicBounds(titleIcon, null, null, null);
        }
        Button button = findViewById(R.id.route_filter_btnPositive);
        // Each button is shown only if its text is non-empty. TextUtils treats null as empty too,
        // so a text never set on the builder hides the button.
        if (! TextUtils.isEmpty(positiveText)) {
            button.setText(positiveText);
            button.setOnClickListener(new PositionZeroClickListener(this));
        } else {
            button.setVisibility(View.GONE);
        }
        button = findViewById(R.id.route_filter_btnNegative);
        if (!TextUtils.isEmpty(negativeText)) {
            button.setText(negativeText);
            button.setOnClickListener(new NegativeClickListener3(this));
        } else {
            button.setVisibility(View.GONE);
        }
        button = findViewById(R.id.route_filter_btnNeutral);
        if (!TextUtils.isEmpty(neutralText)) {
            button.setText(neutralText);
            button.setOnClickListener(new NeutralClickListener3(this));
        } else {
            button.setVisibility(View.GONE);
        }
        typeSpinner = findViewById(R.id.route_filter_spnType);
        statusSpinner = findViewById(R.id.route_filter_spnStatus);
        confirmationSpinner = findViewById(R.id.route_filter_spnConfirmationState);
        otherSpinner = findViewById(R.id.route_filter_spnOther);
        // The adapters are raw; submitFilters reads each selected item as the FilterItem that
        // FilterOptionsProvider builds.
        typeSpinner.setAdapter(new ArrayAdapter(getContext(),
                android.R.layout.simple_spinner_dropdown_item,
                filterHelper.getDeliveryOptions(getContext())));
        statusSpinner.setAdapter(new ArrayAdapter(getContext(),
                android.R.layout.simple_spinner_dropdown_item,
                filterHelper.getStatusOptions(getContext())));
        confirmationSpinner.setAdapter(new ArrayAdapter(getContext(),
                android.R.layout.simple_spinner_dropdown_item,
                filterHelper.getConfirmationOptions(getContext())));
        otherSpinner.setAdapter(new ArrayAdapter(getContext(),
                android.R.layout.simple_spinner_dropdown_item,
                filterHelper.getWarningLevelOptions(getContext())));
        // Each stored filter id is mapped to a position by the provider. This runs after the
        // adapters are set, so the positions index into the filled lists.
        typeSpinner.setSelection(filterHelper.deliveryPosition(typeSelection));
        statusSpinner.setSelection(filterHelper.statusPosition(statusSelection));
        confirmationSpinner.setSelection(filterHelper.confirmationPosition(confirmationSelection));
        otherSpinner.setSelection(filterHelper.warningLevelPosition(otherSelection));
    }

    /**
     * Called by the button listeners with their result code: 1 from the negative button and 2 from
     * the neutral one. The selections are read after dismiss, from the spinner fields set in
     * onCreate, so onCreate must have run before this is called.
     */
    public void submitFilters(int code) {
        dismiss();
        FilterItem type = (FilterItem) typeSpinner.getSelectedItem();
        FilterItem status = (FilterItem) statusSpinner.getSelectedItem();
        FilterItem confirmation = (FilterItem) confirmationSpinner.getSelectedItem();
        FilterItem other = (FilterItem) otherSpinner.getSelectedItem();
        // Each filter goes under its own key; for example, result.type_filter holds the id of the
        // item selected in the delivery type spinner.
        Bundle result = new Bundle();
        result.putInt("result.type_filter", type.getId());
        result.putInt("result.status_filter", status.getId());
        result.putInt("result.confirmation_state_filter", confirmation.getId());
        result.putInt("result.other_filter", other.getId());
        finishWithResult(code, result);
    }

    /**
     * Fluent builder whose unset fields stay at 0 or null. That means no icon, hidden buttons, and
     * initial ids of 0 passed to the provider's position lookups.
     */
    public static final class FilterDialogBuilder extends DialogBuilder2 {
        private String title;
        private int iconRes;
        private int typeSelection;
        private int statusSelection;
        private int confirmationSelection;
        private int otherSelection;
        private String positiveText;
        private String negativeText;
        private String neutralText;

        /**
         * Same as create, so it also shows the dialog.
         */
        @Override
        public final BaseDialog build() {
            return this.create();
        }

        public FilterDialogBuilder(Context context) {
            super(context);
        }

        public final FilterDialogBuilder setIconRes(int val) {
            iconRes = val;
            return this;
        }

        public final FilterDialogBuilder setTitle(String val) {
            title = val;
            return this;
        }

        public final FilterDialogBuilder setTypeSelection(int val) {
            typeSelection = val;
            return this;
        }

        public final FilterDialogBuilder setStatusSelection(int val) {
            statusSelection = val;
            return this;
        }

        public final FilterDialogBuilder setConfirmationSelection(int val) {
            confirmationSelection = val;
            return this;
        }

        public final FilterDialogBuilder setOtherSelection(int val) {
            otherSelection = val;
            return this;
        }

        public final FilterDialogBuilder setPositiveText(String val) {
            positiveText = val;
            return this;
        }

        public final FilterDialogBuilder setNeutralText(String val) {
            neutralText = val;
            return this;
        }

        public final FilterDialogBuilder setNegativeText(String val) {
            negativeText = val;
            return this;
        }

        /**
         * Builds the dialog and shows it right away, before returning it.
         */
        public final RouteFilterDialog2 create() {
            RouteFilterDialog2 result = new RouteFilterDialog2(this);
            result.show();
            return result;
        }
    }
}
