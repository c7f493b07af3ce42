/*
 * Dialog that lets the user pick type, release status and processing status filters from three
 * spinners, and returns the picked option ids as a result bundle. Builder collects the title,
 * icon, button texts and initial filter values, and buildAndShow creates and shows the dialog.
 * onCreate inflates the layout, hides each button whose text is empty, fills the spinners from
 * RouteFilterOptions2 and preselects positions from the initial values. A click on a shown button
 * calls deliverResult with that button's code, which reads the spinners, so deliverResult needs
 * onCreate to have assigned them first.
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

public class TerminalFilterDialog extends BaseDialog<TerminalFilterDialog.Builder> {
    private final String title;
    private final int iconRes;
    /**
     * Initial filter values from the builder; onCreate turns them into spinner positions through
     * the filter model.
     */
    private final int typeFilter;
    private final int releaseStatusFilter;
    private final int processingStatusFilter;
    /**
     * Null or empty text hides the matching button in onCreate.
     */
    private final String positiveText;
    private final String neutralText;
    private final String negativeText;

    /**
     * Supplies the option lists and maps initial filter values to list positions.
     */
    private final RouteFilterOptions2 filterModel = new RouteFilterOptions2();

    /**
     * Assigned in onCreate and read in deliverResult.
     */
    private Spinner typeSpinner;
    private Spinner releaseStatusSpinner;
    private Spinner processingStatusSpinner;

    private TerminalFilterDialog(final Builder builder) {
        super(TerminalFilterDialog.class.getName(), builder);

        this.title = builder.title;
        this.iconRes = builder.iconRes;
        this.typeFilter = builder.typeFilter;
        this.releaseStatusFilter = builder.releaseStatusFilter;
        this.processingStatusFilter = builder.processingStatusFilter;
        this.positiveText = builder.positiveText;
        this.negativeText = builder.negativeText;
        this.neutralText = builder.neutralText;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.terminal_filter_layout);

        final TextView txtTitle = (TextView) this.findViewById(R.id.terminal_filter_txtTitle);
        txtTitle.setText(title);
        // A builder that never set an icon leaves iconRes at 0, so no drawable is added.
        if (iconRes > 0) {
            txtTitle.setCompoundDrawablesWithIntrinsicBounds(this.getContext().getResources().getDrawable(iconRes), null, null, null);
        }

        final Button btnPositive = (Button) this.findViewById(R.id.terminal_filter_btnPositive);
        // A button with text gets a throttled listener; the positive button delivers code 0 and
        // the negative button code 1.
        if (!TextUtils.isEmpty(positiveText)) {
            btnPositive.setText(positiveText);
            btnPositive.setOnClickListener(new PositiveClickListener3(this));
        } else {
            btnPositive.setVisibility(View.GONE);
        }

        final Button btnNegative = (Button) this.findViewById(R.id.terminal_filter_btnNegative);
        if (!TextUtils.isEmpty(negativeText)) {
            btnNegative.setText(negativeText);
            btnNegative.setOnClickListener(new NegativeClickListener4(this));
        } else {
            btnNegative.setVisibility(View.GONE);
        }

        // The code sent by the neutral button is decided in TabTwoClickListener.
        final Button btnNeutral = (Button) this.findViewById(R.id.terminal_filter_btnNeutral);
        if (!TextUtils.isEmpty(neutralText)) {
            btnNeutral.setText(neutralText);
            btnNeutral.setOnClickListener(new TabTwoClickListener(this));
        } else {
            btnNeutral.setVisibility(View.GONE);
        }

        typeSpinner = (Spinner) this.findViewById(R.id.terminal_filter_spnType);
        releaseStatusSpinner = (Spinner) this.findViewById(R.id.terminal_filter_spnReleaseStatus);
        processingStatusSpinner = (Spinner) this.findViewById(R.id.terminal_filter_spnProcessingStatus);

        // Each spinner shows its own option list from the filter model in the standard dropdown
        // item layout.
        typeSpinner.setAdapter(new ArrayAdapter<FilterOption>(this.getContext(), android.R.layout.simple_spinner_dropdown_item, filterModel.getLoadingFilterItems(this.getContext())));
        releaseStatusSpinner.setAdapter(new ArrayAdapter<FilterOption>(this.getContext(), android.R.layout.simple_spinner_dropdown_item, filterModel.getReleaseFilterItems(this.getContext())));
        processingStatusSpinner.setAdapter(new ArrayAdapter<FilterOption>(this.getContext(), android.R.layout.simple_spinner_dropdown_item, filterModel.getProcessingFilterItems(this.getContext())));

        // The filter model turns each stored filter value into the position to preselect; values
        // never set on the builder arrive as 0.
        typeSpinner.setSelection(filterModel.getLoadingFilterValue(typeFilter));
        releaseStatusSpinner.setSelection(filterModel.getReleaseFilterValue(releaseStatusFilter));
        processingStatusSpinner.setSelection(filterModel.getProcessingFilterValue(processingStatusFilter));
    }

    /**
     * Reads the option selected in each spinner and returns their ids under fixed keys; every
     * spinner needs a selected item for the casts and getId calls.
     */
    final void deliverResult(final int which) {
        final FilterOption typeOption = (FilterOption) typeSpinner.getSelectedItem();
        final FilterOption statusOption = (FilterOption) releaseStatusSpinner.getSelectedItem();
        final FilterOption processingOption = (FilterOption) processingStatusSpinner.getSelectedItem();

        final Bundle result = new Bundle();
        // These keys are the names a receiver reads from the result bundle.
        result.putInt("result.type_filter", typeOption.getId());
        result.putInt("result.release_status_filter", statusOption.getId());
        result.putInt("result.processing_status_filter", processingOption.getId());

        // The button code becomes the result code, e.g. 0 after a positive click.
        finishWithResult(which, result);
    }

    /**
     * Ints left unset stay 0 and texts left unset stay null, which means no icon and hidden
     * buttons.
     */
    public static final class Builder extends DialogBuilder2 {
        private int iconRes;
        private String title;
        private String neutralText;
        private String negativeText;
        private String positiveText;
        private int typeFilter;
        private int releaseStatusFilter;
        private int processingStatusFilter;

        public Builder(Context context) {
            super(context);
        }

        public final Builder setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public final Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public final Builder setTypeFilter(int typeFilter) {
            this.typeFilter = typeFilter;
            return this;
        }

        public final Builder setProcessingStatusFilter(int processingStatusFilter) {
            this.processingStatusFilter = processingStatusFilter;
            return this;
        }

        public final Builder setReleaseStatusFilter(int releaseStatusFilter) {
            this.releaseStatusFilter = releaseStatusFilter;
            return this;
        }

        public final Builder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public final Builder setNeutralText(String neutralText) {
            this.neutralText = neutralText;
            return this;
        }

        public final Builder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        /**
         * Creating and showing happen in one step; this builder offers no way to create the dialog
         * without showing it.
         */
        public final TerminalFilterDialog buildAndShow() {
            final TerminalFilterDialog dialog = new TerminalFilterDialog(this);
            dialog.show();

            return dialog;
        }

        /**
         * build also shows the dialog, because it delegates to buildAndShow.
         */
        @Override
        public final BaseDialog build() {
            return this.buildAndShow();
        }
    }
}
