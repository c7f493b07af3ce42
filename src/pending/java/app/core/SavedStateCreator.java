/*
 * Parcelable creator that rebuilds BottomSheetBehavior.SavedState from a parcel, passing a null
 * class loader when none is given. It also allocates typed arrays of the requested length for
 * Android's parcel array reading.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.BottomSheetBehavior;

public final class SavedStateCreator
        implements Parcelable.ClassLoaderCreator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new BottomSheetBehavior.SavedState(parcel, null);
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        return new BottomSheetBehavior.SavedState(parcel, classLoader);
    }

    @Override
    public final Object[] newArray(int n) {
        return new BottomSheetBehavior.SavedState[n];
    }
}
