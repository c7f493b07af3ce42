/*
 * Parcelable creator that rebuilds an ItemIdList from a parcel through its Parcel constructor and
 * allocates ItemIdList arrays of the requested size, whose slots start as null.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

final class StopParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return readItem(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return newItemArray(size);
    }
    
    public final ItemIdList readItem(Parcel parcel) {
        return new ItemIdList(parcel);
    }
    
    public final ItemIdList[] newItemArray(int size) {
        return new ItemIdList[size];
    }
}
