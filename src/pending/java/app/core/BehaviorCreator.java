/*
 * Parcelable creator that rebuilds AppBarLayout.Behavior.SavedState from a parcel, passing the
 * given class loader or null, and makes typed arrays of it.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.AppBarLayout;

public final class BehaviorCreator implements Parcelable.ClassLoaderCreator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new AppBarLayout.Behavior.SavedState(parcel, null);
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        return new AppBarLayout.Behavior.SavedState(parcel, classLoader);
    }

    @Override
    public final Object[] newArray(int i) {
        // The array's element type is SavedState, so it holds only those states.
        return new AppBarLayout.Behavior.SavedState[i];
    }
}
