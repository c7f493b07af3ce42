/*
 * Parcelable holder of one long and one flag, written to and read from a parcel in a fixed order.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectionState implements Parcelable {

    private long elapsedMillis;
    private boolean enabled;

    protected SelectionState(Parcel in) {
        elapsedMillis = in.readLong();
        // Reads in the same order that writeToParcel writes, the long first and then the byte;
        // changing one order without the other corrupts the state.
        enabled = in.readByte() != 0;
    }

    public SelectionState() {
    }

    public SelectionState setElapsedMillis(long elapsedMillis) {
        this.elapsedMillis = elapsedMillis;
        return this;
    }

    public SelectionState setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(elapsedMillis);
        // The flag travels as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (enabled ? 1 : 0));
    }

    public static final Creator<SelectionState> CREATOR = new SelectionStateCreator();

    /** The stop detail screen's names: the requested stop's id and whether it is the destination. */
    public SelectionState setStopId(Long stopId) {
        // The id is unboxed, so a null stopId throws NullPointerException.
        return setElapsedMillis(stopId.longValue());
    }

    public SelectionState setDestination(boolean destination) {
        return setEnabled(destination);
    }
}
