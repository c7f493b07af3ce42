/*
 * Holds a count per id and carries it between components as a Parcelable. writeToParcel writes the
 * size and then each id and count pair. The Parcel constructor reads them back in that same order,
 * so the two must change together.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class RouteCountMap implements Parcelable {
    public static final Creator<RouteCountMap> CREATOR = new RouteCountMapCreator();

    private final Map<Long, Integer> counts;

    protected RouteCountMap(final Parcel in) {
        int size = in.readInt();
        this.counts = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            counts.put(in.readLong(), in.readInt());
        }
    }

    public RouteCountMap() {
        this.counts = new HashMap<>();
    }

    public RouteCountMap(int initialCapacity) {
        this.counts = new HashMap<>(initialCapacity);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(counts.size());
        for (Map.Entry<Long, Integer> e : counts.entrySet()) {
            dest.writeLong(e.getKey());
            dest.writeInt(e.getValue());
        }
    }

    public void put(long id, int count) {
        counts.put(id, count);
    }

    public boolean contains(long id) {
        return counts.containsKey(id);
    }

    /**
     * Call this only for ids that contains reports; an absent id yields null, and unboxing it
     * throws NullPointerException.
     */
    public int get(long id) {
        return counts.get(id);
    }

    /**
     * Returns the map's own entry view, so changes made through it reach the map.
     */
    public Set<Map.Entry<Long, Integer>> entries() {
        return counts.entrySet();
    }

    public int size() {
        return counts.size();
    }
}
