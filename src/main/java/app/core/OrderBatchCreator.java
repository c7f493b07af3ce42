/*
 * Untyped Parcelable.Creator for OrderBatch4: the interface methods forward to typed helpers that
 * call the Parcel constructor or allocate an array.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

final class OrderBatchCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel source) {
        return this.create(source);
    }

    @Override
    public final Object[] newArray(final int size) {
        return this.createArray(size);
    }

    public final OrderBatch4 create(final Parcel source) {
        return new OrderBatch4(source);
    }

    /**
     * The returned array has the requested length, and every element is null.
     */
    public final OrderBatch4[] createArray(final int size) {
        return new OrderBatch4[size];
    }
}
