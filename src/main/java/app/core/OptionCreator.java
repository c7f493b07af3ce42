/*
 * Parcelable creator exposed as StatusOption.CREATOR. It rebuilds an option through StatusOption's
 * Parcel constructor and creates typed StatusOption arrays of the requested size.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

final class OptionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return this.createOption(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return this.newOptionArray(size);
    }

    public final StatusOption createOption(Parcel parcel) {
        return new StatusOption(parcel);
    }

    public final StatusOption[] newOptionArray(int size) {
        return new StatusOption[size];
    }
}
