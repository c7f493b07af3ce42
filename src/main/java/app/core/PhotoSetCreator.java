/*
 * Parcelable creator for PhotoSet: createFromParcel reads a set through the Parcel constructor,
 * and newArray allocates a PhotoSet array of the given size with null slots.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

final class PhotoSetCreator implements Parcelable.Creator{
    final public PhotoSet parseSet(Parcel in) {
        return new PhotoSet(in);
    }

    final public PhotoSet[] createArray(int size) {
        return new PhotoSet[size];
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        return parseSet(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return createArray(size);
    }
}
