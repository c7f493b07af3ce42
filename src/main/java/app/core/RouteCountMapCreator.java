/*
 * Rebuilds a RouteCountMap from a Parcel through its protected constructor, and makes arrays of
 * the requested size for the Parcelable machinery.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

final class RouteCountMapCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel it) {
        return this.fromParcel(it);
    }

    @Override
    public final Object[] newArray(int it) {
        return this.arrayOf(it);
    }

    public final RouteCountMap fromParcel(Parcel parcel) {
        return new RouteCountMap(parcel);
    }

    public final RouteCountMap[] arrayOf(int s) {
        return new RouteCountMap[s];
    }
}
