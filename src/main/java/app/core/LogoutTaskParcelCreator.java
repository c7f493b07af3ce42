/*
 * Rebuilds LogoutTask2 objects from a parcel through its Parcel constructor, which reads id, name
 * and extras in writeToParcel's order.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

final class LogoutTaskParcelCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel in) {
		return createTask(in);
	}

	@Override
	public final Object[] newArray(int size) {
		return createTaskArray(size);
	}

	public final LogoutTask2 createTask(Parcel in) {
		return new LogoutTask2(in);
	}

	public final LogoutTask2[] createTaskArray(int size) {
		return new LogoutTask2[size];
	}
}
