/*
 * Parcelable creator that rebuilds CoordinatorLayout.SavedState from a parcel. The form without a
 * class loader passes null. newArray returns a typed array of the given size with null slots.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.CoordinatorLayout;

public final class SavedStateCreator2 implements Parcelable.ClassLoaderCreator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new CoordinatorLayout.SavedState(parcel, null);
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader loader) {
        return new CoordinatorLayout.SavedState(parcel, loader);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CoordinatorLayout.SavedState[size];
    }
}
