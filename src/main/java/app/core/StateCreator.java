package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Restores DateRangeView's saved state from a parcel.
 */
final class StateCreator implements Parcelable.Creator<DateRangeView.SavedState> {

	@Override
	public DateRangeView.SavedState createFromParcel(Parcel in) {
		return new DateRangeView.SavedState(in);
	}

	@Override
	public DateRangeView.SavedState[] newArray(int size) {
		return new DateRangeView.SavedState[size];
	}
}
