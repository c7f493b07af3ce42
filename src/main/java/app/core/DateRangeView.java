/*
 * Text view that shows one date with a date-range icon at its right, starting at today's date.
 * setDate stores the date and formats it with the default TextViewFormatter format. The date
 * survives state saving through SavedState, in its string form.
 */
package app.core;

import android.support.v4.content.ContextCompat;

import kam.android.ids.R;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

public class DateRangeView extends android.support.v7.widget.AppCompatTextView {

	private DateValue date;

	public DateRangeView(Context context) {
		super(context);
		init();
	}

	public DateRangeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setFreezesText(true);
		final Drawable dateRangeIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_date_range_small);
		setCompoundDrawablesWithIntrinsicBounds(null, null, dateRangeIcon, null);
		DateValue dateValue;
		// Edit mode builds the date from DateTimeValue, so a layout preview does not touch
		// CadisTime.
		if (isInEditMode()) {
			final DateTimeValue cts = DateTimeValue.now();
			dateValue = new DateValue(cts.getMillis(), cts.chronology);
		} else {
			dateValue = CadisTime.INSTANCE.nowAsCadisTimeValue();
		}
		setDate(dateValue);
	}

	public DateValue getDate() {
		return date;
	}

	public DateRangeView setDate(DateValue date) {
		this.date = date;
		updateText(date);
		return this;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		updateText(date);
	}

	private void updateText(DateValue date) {
		setText(TextViewFormatter.getDefaultFormat().format(date));
	}

	@Override
	public Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		SavedState ss = new SavedState(superState);
		ss.date = date;
		return ss;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		if (!(state instanceof SavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}
		SavedState ss = (SavedState) state;
		super.onRestoreInstanceState(ss.getSuperState());
		// Only the field is restored; onAttachedToWindow formats the text from it again.
		date = ss.date;
	}

	static class SavedState extends View.BaseSavedState {

		DateValue date;

		SavedState(Parcelable superState) {
			super(superState);
		}

		SavedState(Parcel in) {
			super(in);
			// Expects parse to accept the string that toString wrote in writeToParcel.
			date = DateValue.parse(in.readString());
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			// The date must be non-null here, since toString is called on it.
			out.writeString(date.toString());
		}

		/**
		 * Parcelable requires this static CREATOR field to rebuild the state from a parcel.
		 */
		public static final Parcelable.Creator<SavedState> CREATOR = new StateCreator();
	}
}
