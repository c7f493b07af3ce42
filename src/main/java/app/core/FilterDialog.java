/*
 * Dialog that lets the user pick a status filter and an other filter from two spinners and returns
 * both ids. Builder gathers the title, icon, button labels and initial selections, and build shows
 * the dialog at once. onCreate fills the layout from those fields and loads the spinner options
 * from a FilterOptions. Each visible button's listener calls submitResult with its own code, which
 * packs the selected ids into a Bundle and finishes with that code.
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

public class FilterDialog extends BaseDialog<FilterDialog.Builder> {
	public static final class Builder extends DialogBuilder2 {
		private String title;
		private int iconRes;
		private String positiveText;
		private String neutralText;
		private String negativeText;
		private int statusSelection;
		private int otherSelection;

		public Builder(Context context) {
			super(context);
		}
		public final Builder setIcon(int iconRes) {
			this.iconRes = iconRes;
			return this;
		}
		public final Builder setTitle(String title) {
			this.title = title;
			return this;
		}
		public final Builder setOtherSelection(int otherId) {
			this.otherSelection = otherId;
			return this;
		}
		public final Builder setStatusSelection(int statusId) {
			this.statusSelection = statusId;
			return this;
		}
		public final Builder setPositiveText(String text) {
			this.positiveText = text;
			return this;
		}
		public final Builder setNeutralText(String text) {
			this.neutralText = text;
			return this;
		}
		public final Builder setNegativeText(String text) {
			this.negativeText = text;
			return this;
		}
		@Override
		public final BaseDialog build() {
			return buildAndShow();
		}
		public final FilterDialog buildAndShow() {
			FilterDialog dialog = new FilterDialog(this);
			dialog.show();
			return dialog;
		}
	}
	private final String title;
	private final int iconRes;
	private final String positiveText;
	private final String neutralText;
	private final String negativeText;
	/**
	 * Each dialog has its own FilterOptions, so its option lists are built once in onCreate and
	 * then reused.
	 */
	private final FilterOptions options;
	private final int statusSelection;
	private final int otherSelection;
	private Spinner statusSpinner;
	private Spinner otherSpinner;

	private FilterDialog(Builder builder) {
		super(FilterDialog.class.getName(), builder);
		this.options = new FilterOptions();
		this.title = builder.title;
		this.iconRes = builder.iconRes;
		this.statusSelection = builder.otherSelection;
		this.otherSelection = builder.statusSelection;
		this.positiveText = builder.positiveText;
		this.negativeText = builder.negativeText;
		this.neutralText = builder.neutralText;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading_container_filter_layout);

		TextView txtTitle = (TextView) findViewById(R.id.loading_container_filter_txtTitle);
		txtTitle.setText(this.title);
		// An icon resource of zero or less leaves the title without an icon.
		if (this.iconRes > 0) {
			Drawable icon = getContext().getResources().getDrawable(this.iconRes);
			txtTitle.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
		}

		Button btnPositive = (Button) findViewById(R.id.loading_container_filter_btnPositive);
		// A button with null or empty text is removed from the layout and gets no listener; the
		// same rule holds for the negative and neutral buttons below.
		if (!TextUtils.isEmpty(this.positiveText)) {
			btnPositive.setText(this.positiveText);
			// The positive button submits result 0, the negative 1 and the neutral 2.
			btnPositive.setOnClickListener(new PositiveButtonListener(this));
		}
		else {
			btnPositive.setVisibility(View.GONE);
		}

		Button btnNegative = (Button) findViewById(R.id.loading_container_filter_btnNegative);
		if (!TextUtils.isEmpty(this.negativeText)) {
			btnNegative.setText(this.negativeText);
			btnNegative.setOnClickListener(new NegativeButtonListener(this));
		}
		else {
			btnNegative.setVisibility(View.GONE);
		}

		Button btnNeutral = (Button) findViewById(R.id.loading_container_filter_btnNeutral);
		if (!TextUtils.isEmpty(this.neutralText))  {
			btnNeutral.setText(this.neutralText);
			btnNeutral.setOnClickListener(new NeutralButtonListener(this));
		}
		else {
			btnNeutral.setVisibility(View.GONE);
		}
		this.statusSpinner = (Spinner) findViewById(R.id.loading_container_filter_spnStatus);
		this.otherSpinner = (Spinner) findViewById(R.id.loading_container_filter_spnOther);

		// getStatusFilters and getOtherFilters must run before the position lookups below, since
		// those lookups scan the lists these calls build.
		ArrayAdapter<FilterOption> statusAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, this.options.getStatusFilters(getContext()));
		this.statusSpinner.setAdapter(statusAdapter);
		ArrayAdapter<FilterOption> otherAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, this.options.getOtherFilters(getContext()));
		this.otherSpinner.setAdapter(otherAdapter);

		// An initial id that matches no option selects position 0.
		this.statusSpinner.setSelection(this.options.findStatusPosition(this.statusSelection));
		this.otherSpinner.setSelection(this.options.findOtherPosition(this.otherSelection));
	}

	/**
	 * Needs onCreate to have run so that both spinners exist; their lists always hold options, so
	 * getSelectedItem returns one.
	 */
	final void submitResult(int dialogResult) {
		FilterOption status = (FilterOption) this.statusSpinner.getSelectedItem();
		FilterOption other = (FilterOption) this.otherSpinner.getSelectedItem();

		Bundle data = new Bundle();
		// A receiver of the result reads these keys to get the chosen filter ids.
		data.putInt("result.status_filter", status.getId());
		data.putInt("result.other_filter", other.getId());

		finishWithResult(dialogResult, data);
	}
}
