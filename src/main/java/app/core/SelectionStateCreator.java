/*
 * Parcelable creator for SelectionState. createFromParcel rebuilds the state through the parcel
 * constructor, and newArray returns an array typed SelectionState[] for the framework.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

final class SelectionStateCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        return createState(in);
    }

    public final SelectionState createState(Parcel in) {
        return new SelectionState(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return newStateArray(size);
    }

    public final SelectionState[] newStateArray(int size) {
        return new SelectionState[size];
    }
}
