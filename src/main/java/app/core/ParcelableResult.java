/*
 * Parcelable wrapper that exposes its value through getValue.
 */
package app.core;

import android.os.Parcelable;

public interface ParcelableResult<D> extends Parcelable {

    public D getValue();
}
