/*
 * Parcelable creator for RemarkEntry: the raw interface methods delegate to typed ones that
 * rebuild an entry from a Parcel or allocate an empty array of the given size.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelCreator
        implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return createRecord(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return newRecordArray(size);
    }

    public final RemarkEntry createRecord(Parcel in) {
        return new RemarkEntry(in);
    }

    public final RemarkEntry[] newRecordArray(int size) {
        return new RemarkEntry[size];
    }
}
