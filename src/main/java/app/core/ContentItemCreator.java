/*
 * Builds ContentList.ContentItem objects for Android's Parcel mechanism: the untyped Creator
 * methods delegate to typed helpers, one reading an item through ContentItem's Parcel constructor
 * and one returning an empty array.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

final class ContentItemCreator
    implements Parcelable.Creator
{

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        return createContentItem(parcel);
    }

    @Override
    public final Object[] newArray(int i)
    {
        return newContentItemArray(i);
    }

    public final ContentList.ContentItem createContentItem(Parcel parcel)
    {
        return new ContentList.ContentItem(parcel);
    }

    public final ContentList.ContentItem[] newContentItemArray(int i)
    {
        return new ContentList.ContentItem[i];
    }
}
