/*
 * Parcelable pair of an int code and a list of long ids.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ItemIdList implements Parcelable {
    private final int code;
    private final List<Long> ids;

    /**
     * Reads back in the order writeToParcel writes: code, id count, then that many longs. Example:
     * code 3 with ids [10, 20] is read as 3, 2, 10, 20.
     */
    protected ItemIdList(Parcel in) {
        Integer resultCode = in.readInt();
        Integer idCount = in.readInt();
        ArrayList<Long> idList = new ArrayList<>(idCount);
        for (int idx = 0; idx < idCount; ++idx) {
            Long nthId = in.readLong();
            idList.add(nthId);
        }
        this.code = resultCode;
        this.ids = idList;
    }

    public static final Creator<ItemIdList> CREATOR = new StopParcelCreator();

    /**
     * Keeps the given list itself, and getIds returns that same reference.
     */
    public ItemIdList(int code, List<Long> ids) {
        this.code = code;
        this.ids = ids;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        Integer resultCode = code;
        dest.writeInt(resultCode);
        dest.writeInt(ids.size());
        for (Long packageId : ids) {
            dest.writeLong(packageId);
        }
    }

    public int getCode() {
        return code;
    }

    public List<Long> getIds() {
        return ids;
    }
}
