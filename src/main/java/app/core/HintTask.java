/*
 * Parcelable descriptor naming a package and a class, with an optional Bundle of extras;
 * TaskHintBuilder stores its ids array there. Equality depends only on the package name, and
 * parcel reading and writing must keep the same field order.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class HintTask implements Parcelable {
	private final String name;
	private final String className;

	private Bundle extras;

	public HintTask(String packageName, String className) {
		this.name = packageName;
		this.className = className;
	}

	public String getClassName() {
		return className;
	}

	/**
	 * Created lazily, so callers can put values without a null check. A task that never had extras
	 * gets an empty bundle on first read.
	 */
	public Bundle getExtras() {
		if (extras == null) {
			extras = new Bundle();
		}
		return extras;
	}

	public HintTask setExtras(Bundle value) {
		this.extras = value;
		return this;
	}

	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		} else if (!(object instanceof HintTask)) {
			return false;
		}
		HintTask that = (HintTask) object;
		// Only the package name counts, so tasks differing just in class or extras are equal. The
		// name must be non-null here and in hashCode.
		return this.name.equals(that.name);
	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}

	// Parcelable

	public static final Creator<HintTask> CREATOR = new HintTaskCreator();

	/**
	 * Reads in the exact order writeToParcel writes: name, class name, then extras.
	 */
	HintTask(Parcel in) {
		this.name = in.readString();
		this.className = in.readString();
		this.extras = in.readBundle(this.getClass().getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(className);
		// Extras are written as they stand, so a task whose extras were never read or set writes
		// null and reads back null.
		dest.writeBundle(extras);
	}
}
