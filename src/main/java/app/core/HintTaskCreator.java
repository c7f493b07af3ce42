/*
 * Parcelable creator used by HintTask.CREATOR. The raw Creator methods delegate to typed helpers,
 * which rebuild a task through HintTask's package-private parcel constructor or allocate an array
 * of the given size.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

final class HintTaskCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel source) {
		return readHintTask(source);
	}

	@Override
	public final Object[] newArray(int size) {
		return newHintTaskArray(size);
	}

	public final HintTask readHintTask(Parcel source) {
		return new HintTask(source);
	}

	public final HintTask[] newHintTaskArray(int size) {
		return new HintTask[size];
	}
}
