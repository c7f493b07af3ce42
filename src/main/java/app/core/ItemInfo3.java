/*
 * Parcelable record identified by a key. It carries a subtitle, count, position, duration, active
 * and selected flags, an optional url and a lazily created extras Bundle. Equality and hash code
 * use the key alone, so two records with the same key are equal whatever their other fields hold.
 * writeToParcel and the Parcel constructor must keep the same field order, and ItemParcelCreator
 * rebuilds instances through that constructor.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class ItemInfo3 implements Parcelable {

    public static final Parcelable.Creator<ItemInfo3> CREATOR
            = new ItemParcelCreator();

    /**
     * equals and hashCode call methods on this key, so a null key, for example one read back from
     * a parcel, makes them throw NullPointerException.
     */
    private final String key;

    private final String subtitle;

    private int count;

    private int duration;

    /**
     * No method here sets url; only the Parcel constructor fills it, and otherwise it stays null.
     */
    private String url;

    private Bundle extras;

    private int position;

    private boolean active, selected;

    /**
     * A task as ItemListHolder plugins hand it out: the screen class opened for it (subtitle), its
     * request code (count), its title (position) and mandatory text (duration) as string ids.
     */
    public ItemInfo3(String key, String subtitle, int count, int position, int duration, boolean active) {
        this.key = key;
        this.subtitle = subtitle;
        this.count = count;
        this.position = position;
        this.duration = duration;
        this.active = active;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getCount() {
        return count;
    }

    /**
     * Creates the Bundle on the first call so callers can add entries to it. Until then extras is
     * null, and writeToParcel writes a null Bundle.
     */
    public Bundle getExtras() {
        if (extras == null) {
            extras = new Bundle();
        }
        return extras;
    }

    public String getUrl() {
        return url;
    }

    public int getPosition() {
        return position;
    }

    public int getDuration() {
        return duration;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * selected is the only field with a setter; the setter returns this for chaining.
     */
    public ItemInfo3 setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof ItemInfo3)) {
            return false;
        } else {
            ItemInfo3 info = (ItemInfo3) o;
            // For example, two records with key "a" and counts 1 and 5 are equal and hash alike.
            return key.equals(info.key);
        }
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: key, subtitle, count,
     * extras, url, position, duration, active, selected. Reordering either side shifts every later
     * value.
     */
    ItemInfo3(Parcel source) {
        this.key = source.readString();
        this.subtitle = source.readString();
        this.count = source.readInt();
        this.extras = source.readBundle(getClass().getClassLoader());
        this.url = source.readString();
        this.position = source.readInt();
        this.duration = source.readInt();
        // Each boolean travels as one byte, 1 for true and 0 for false; any nonzero byte reads
        // back as true.
        this.active = source.readByte() != 0;
        this.selected = source.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.subtitle);
        dest.writeInt(this.count);
        dest.writeBundle(this.extras);
        dest.writeString(this.url);
        dest.writeInt(this.position);
        dest.writeInt(this.duration);
        dest.writeByte((byte) (this.active ? 1 : 0));
        dest.writeByte((byte) (this.selected ? 1 : 0));
    }
}
