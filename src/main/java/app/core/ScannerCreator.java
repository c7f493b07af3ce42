package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator behind Scanner.CREATOR; rebuilds a Scanner from the binder that writeToParcel wrote.
 */
final class ScannerCreator implements Parcelable.Creator<Scanner> {

	@Override
	public Scanner createFromParcel(Parcel p) {
		return new Scanner(p);
	}

	@Override
	public Scanner[] newArray(int size) {
		return new Scanner[size];
	}
}
