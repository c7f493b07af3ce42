package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A value that can be handed between screens as its key alone: the key is what is parcelled, and
 * get() loads the value behind it (CachedDataEntry: from the cache).
 */
public abstract class ParcelableEntry<D> implements Parcelable {

    protected final String key;

    protected ParcelableEntry(String key) {
        this.key = key;
    }

    protected ParcelableEntry(Parcel in) {
        this.key = in.readString();
    }

    public abstract D load();

    public D get() {
        return load();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
    }
}
