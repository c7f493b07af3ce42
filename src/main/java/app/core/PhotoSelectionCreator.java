package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator class that allows the correct PhotoSelection object to be extracted from a Parcel.
 */
final class PhotoSelectionCreator implements Parcelable.Creator<PhotoSelection> {

	@Override
	public final PhotoSelection createFromParcel(Parcel parcel) {
		// Fields are read by the PhotoSelection parcel constructor, in the order writeToParcel
		// writes them.
		return readSelection(parcel);
	}

	@Override
	public final PhotoSelection[] newArray(int size) {
		return createSelectionArray(size);
	}

	/**
	 * Creates a new PhotoSelection object
	 * @param parcel The parcel
	 * @return The object
	 */
	public final PhotoSelection readSelection(Parcel parcel) {
		return new PhotoSelection(parcel);
	}

	/**
	 * Creates a PhotoSelection array
	 * @param elements Number of elements
	 * @return The PhotoSelection array
	 */
	public final PhotoSelection[] createSelectionArray(int elements) {
		// Every slot starts out null.
		return new PhotoSelection[elements];
	}

}
