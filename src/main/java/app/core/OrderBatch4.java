/*
 * Parcelable pair of an order type and a list of ids, so that a batch can travel inside a Parcel.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class OrderBatch4 implements Parcelable {
    /**
     * Android finds this static field by name to rebuild instances, and it forwards to the Parcel
     * constructor below.
     */
    public static final Creator<OrderBatch4> CREATOR = new OrderBatchCreator();
    private final int orderType;
    private final List<Long> ids;

    /**
     * Reads the fields in the order writeToParcel writes them: the type int, the list size int,
     * then one long per id. A change to either side must be made to both.
     */
    protected OrderBatch4(final Parcel in) {
        Integer orderType; Integer size;

        orderType = in.readInt();
        size = in.readInt();

        List<Long> ids = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            ids.add(in.readLong());
        }

        this.orderType = orderType;
        this.ids = ids;
    }

    public OrderBatch4(final int orderType, final List<Long> ids) {
        this.orderType = orderType;
        // Keeps the caller's list itself rather than a copy, so later changes to that list show in
        // getIds and in what is written.
        this.ids = ids;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        out.writeInt(this.orderType);
        out.writeInt(this.ids.size());
        // Each Long is unboxed for writeLong, so a null id throws NullPointerException here.
        for (final Long value : this.ids) {
            out.writeLong(value);
        }
    }

    public int getOrderType() {
        return orderType;
    }

    public List<Long> getIds() {
        return ids;
    }
}
