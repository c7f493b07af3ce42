/*
 * Supplies ContentList instances to Android's Parcel mechanism: createFromParcel and newArray
 * forward to typed helpers that run ContentList's Parcel constructor or allocate a ContentList
 * array of the requested length.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

final class ContentListCreator
    implements Parcelable.Creator
{

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        return createContentList(parcel);
    }

    @Override
    public final Object[] newArray(int i)
    {
        return newContentListArray(i);
    }

    public final ContentList createContentList(Parcel parcel)
    {
        return new ContentList(parcel);
    }

    public final ContentList[] newContentListArray(int i)
    {
        return new ContentList[i];
    }
}
