/*
 * Holds a remark as a key and its text, plus extras that are created on demand, and moves between
 * components as a Parcelable. Identity rests on the key alone: equals and hashCode ignore text and
 * extras, so two entries with one key and different texts are equal and collide in sets and maps.
 * The Parcel constructor reads key, text and extras in the order writeToParcel writes them, and
 * the two must be kept in step.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class RemarkEntry implements Parcelable, Task2 {
    public static final Parcelable.Creator<RemarkEntry> CREATOR = new ParcelCreator();

    private final String key;
    private final String text;
    private Bundle extras;

    public RemarkEntry(String key, String text) {
        this.key = key;
        this.text = text;
    }

    public String getText() {
        return text;
    }

    /**
     * Creates the bundle on the first call and returns that same instance afterwards, so callers
     * can add values in place.
     */
    public Bundle getExtras() {
        if (extras == null) {
            extras = new Bundle();
        }
        return extras;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof RemarkEntry))
            return false;
        RemarkEntry remark = (RemarkEntry) o;
        return key.equals(remark.key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    RemarkEntry(Parcel dest) {
        this.key = dest.readString();
        this.text = dest.readString();
        this.extras = dest.readBundle(this.getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(text);
        dest.writeBundle(extras);
    }

    /** The entry's key under the names the two task flows log it by (TaskFlowPresenter, TaskFlowController). */
    @Override
    public String getId() {
        return key;
    }

    public String getMinLength() {
        return key;
    }
}
