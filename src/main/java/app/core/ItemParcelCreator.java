/*
 * Parcelable.Creator that ItemInfo3 uses as its CREATOR. It builds instances through the Parcel
 * constructor and returns empty arrays of the requested size.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

final class ItemParcelCreator implements Parcelable.Creator {

    /**
     * The Creator is raw, so both overrides return Object and delegate to the typed createItem and
     * createItemArray.
     */
    @Override
    public final Object createFromParcel(Parcel source) {
        return this.createItem(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return this.createItemArray(size);
    }

    public final ItemInfo3 createItem(Parcel source) {
        return new ItemInfo3(source);
    }

    public final ItemInfo3[] createItemArray(int size) {
        return new ItemInfo3[size];
    }

}
