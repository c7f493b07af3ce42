/*
 * Shows a dialog with four spinners for delivery type, status, confirmation state and warning
 * level, plus up to three buttons, all configured through Builder. Both build and createAndShow
 * construct the dialog and show it. onCreate fills each spinner from FilterOptionsProvider and
 * preselects the position the provider maps from the builder's id. Each visible button calls
 * onFilterSelected with 0 for positive, 1 for negative or 2 for neutral. That call dismisses the
 * dialog and returns the code with the four selected ids through finishWithResult. The spinner
 * fields are set only in onCreate, so onFilterSelected must not run before it.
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

public class RouteFilterDialog extends BaseDialog<RouteFilterDialog.Builder> {
    private final String title;
    private final int iconRes;
    /**
     * These hold ids from the builder, not spinner positions; onCreate converts each one through
     * the options provider.
     */
    private final int typeIndex;
    private final int statusIndex;
    private final int confirmationIndex;
    private final int otherIndex;
    private final String positiveText;
    private final String negativeText;
    private final String neutralText;
    /**
     * Used both for the option lists and for mapping ids to positions within those lists.
     */
    private final FilterOptionsProvider optionsProvider = new FilterOptionsProvider();
    private Spinner statusSpinner;
    private Spinner confirmationSpinner;
    private Spinner typeSpinner;
    private Spinner otherSpinner;

    private RouteFilterDialog(final Builder builder) {
        super(RouteFilterDialog.class.getName(), builder);
        this.title = builder.title;
        this.iconRes = builder.iconRes;
        this.typeIndex = builder.typeIndex;
        this.statusIndex = builder.statusIndex;
        this.confirmationIndex = builder.confirmationIndex;
        this.otherIndex = builder.otherIndex;
        this.positiveText = builder.positiveText;
        this.negativeText = builder.negativeText;
        this.neutralText = builder.neutralText;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.route_filter_layout);

        final TextView titleText = (TextView) findViewById(R.id.route_filter_txtTitle);
        titleText.setText(this.title);
        // The builder's default of 0 means no icon; a positive resource id is drawn to the left of
        // the title.
        if (iconRes > 0) {
            titleText.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(iconRes), null, null, null);
        }

        final Button positiveButton = (Button) findViewById(R.id.route_filter_btnPositive);
        // A button with null or empty text is removed from the layout and gets no listener, so it
        // can never send its result code.
        if (!TextUtils.isEmpty(this.positiveText)) {
            positiveButton.setText(this.positiveText);
            positiveButton.setOnClickListener(new PositiveClickListener2(this));
        } else {
            positiveButton.setVisibility(View.GONE);
        }

        final Button negativeButton = (Button) findViewById(R.id.route_filter_btnNegative);
        if (!TextUtils.isEmpty(this.negativeText)) {
            negativeButton.setText(this.negativeText);
            negativeButton.setOnClickListener(new NegativeClickListener2(this));
        } else {
            negativeButton.setVisibility(View.GONE);
        }

        final Button neutralButton = (Button) findViewById(R.id.route_filter_btnNeutral);
        if (!TextUtils.isEmpty(this.neutralText)) {
            neutralButton.setText(this.neutralText);
            neutralButton.setOnClickListener(new NeutralClickListener2(this));
        } else {
            neutralButton.setVisibility(View.GONE);
        }

        this.typeSpinner = (Spinner) findViewById(R.id.route_filter_spnType);
        this.statusSpinner = (Spinner) findViewById(R.id.route_filter_spnStatus);
        this.confirmationSpinner = (Spinner) findViewById(R.id.route_filter_spnConfirmationState);
        this.otherSpinner = (Spinner) findViewById(R.id.route_filter_spnOther);

        // Each adapter gets only the dropdown item layout, so the closed spinner and its open list
        // use that same row layout.
        typeSpinner.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, optionsProvider.getDeliveryOptions(getContext())));
        statusSpinner.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, optionsProvider.getStatusOptions(getContext())));
        confirmationSpinner.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, optionsProvider.getConfirmationOptions(getContext())));
        otherSpinner.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, optionsProvider.getWarningLevelOptions(getContext())));

        // Selections are set after the adapters, so the mapped positions index into the loaded
        // options.
        typeSpinner.setSelection(optionsProvider.deliveryPosition(this.typeIndex));
        statusSpinner.setSelection(optionsProvider.statusPosition(this.statusIndex));
        confirmationSpinner.setSelection(optionsProvider.confirmationPosition(this.confirmationIndex));
        otherSpinner.setSelection(optionsProvider.warningLevelPosition(this.otherIndex));
    }

    public void onFilterSelected(int result) {
        dismiss();
        // Each option list must be non-empty and hold FilterItem objects; otherwise the cast or
        // the getId call fails.
        final FilterItem typeItem = (FilterItem) typeSpinner.getSelectedItem();
        final FilterItem statusItem = (FilterItem) statusSpinner.getSelectedItem();
        final FilterItem confirmationItem = (FilterItem) confirmationSpinner.getSelectedItem();
        final FilterItem otherItem = (FilterItem) otherSpinner.getSelectedItem();

        // The four ids go under fixed keys next to the button's code. For example, a negative tap
        // returns 1 with the type, status, confirmation and other ids.
        final Bundle bundle = new Bundle();
        bundle.putInt("result.type_filter", typeItem.getId());
        bundle.putInt("result.status_filter", statusItem.getId());
        bundle.putInt("result.confirmation_state_filter", confirmationItem.getId());
        bundle.putInt("result.other_filter", otherItem.getId());
        finishWithResult(result, bundle);
    }

    /**
     * Collects the dialog settings. Any field left unset stays null or 0, so its button is hidden,
     * no icon appears, and the spinner gets the provider's position for id 0.
     */
    public static final class Builder extends DialogBuilder2 {

        private String positiveText;
        private String title;
        private String negativeText;
        private int iconRes;
        private String neutralText;
        private int typeIndex;
        private int otherIndex;
        private int statusIndex;
        private int confirmationIndex;

        public Builder(final Context context) {
            super(context);
        }

        public final Builder setIconRes(final int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public final Builder setTitle(final String title) {
            this.title = title;
            return this;
        }

        /**
         * Stores a delivery type id, which onCreate later maps to a spinner position.
         */
        public final Builder setTypeIndex(final int deliveryTypeId) {
            this.typeIndex = deliveryTypeId;
            return this;
        }

        public final Builder setStatusIndex(final int statusId) {
            this.statusIndex = statusId;
            return this;
        }

        public final Builder setConfirmationIndex(final int confirmationStateId) {
            this.confirmationIndex = confirmationStateId;
            return this;
        }

        public final Builder setOtherIndex(final int warningLevelId) {
            this.otherIndex = warningLevelId;
            return this;
        }

        public final Builder setPositiveText(final String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public final Builder setNeutralText(String neutralText) {
            this.neutralText = neutralText;
            return this;
        }

        public final Builder setNegativeText(final String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        /**
         * Returns the same already-shown dialog as createAndShow, typed as BaseDialog.
         */
        @Override
        public final BaseDialog build() {
            return createAndShow();
        }

        /**
         * The constructor copies this builder's current values before the dialog is shown, so
         * setter calls made afterwards do not affect it.
         */
        public final RouteFilterDialog createAndShow() {
            final RouteFilterDialog dialog = new RouteFilterDialog(this);
            dialog.show();
            return dialog;
        }
    }
}
