/*
 * Parcelable creator for CachedRequest. Unparceling delegates to the protected constructor that
 * reads the key, and newArray returns an array of the requested size with every slot null.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

final class CachedRequestCreator implements Parcelable.Creator {

    @Override
    public final CachedRequest createFromParcel(Parcel in) {
        return newInstance(in);
    }

    @Override
    public final CachedRequest[] newArray(int size) {
        return createArray(size);
    }

    public final CachedRequest newInstance(Parcel in) {
        return new CachedRequest(in);
    }

    public final CachedRequest[] createArray(int size) {
        return new CachedRequest[size];
    }
}
