/*
 * Parcelable.Creator for CachedDataEntry: it rebuilds an entry through its Parcel constructor and
 * allocates typed arrays for unparceling.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelItemCreator implements Parcelable.Creator<CachedDataEntry> {
    @Override
    public final CachedDataEntry createFromParcel(Parcel p) {
        return new CachedDataEntry(p);
    }

    @Override
    public final CachedDataEntry[] newArray(int n) {
        return new CachedDataEntry[n];
    }
}
