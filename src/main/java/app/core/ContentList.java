/*
 * Carries a package result across Android Parcels as barcode, status and a list of ContentItem
 * snapshots. setItems passes PackageItemView entries to the parent and also copies each into
 * items2. writeToParcel writes barcode, status and items2, and the Parcel constructor reads them
 * back in that order. Only items2 is written, so items reach the parcel only after setItems or a
 * parcel read has filled it.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ContentList extends PackageService.PackageResult
    implements Parcelable
{
    /**
     * Parcelable copy of one PackageItemView's seven values, written and read in the same fixed
     * order: packageId, sequence, orderId, deadline, processed, status, label.
     */
    static class ContentItem extends PackageService.PackageItem
        implements Parcelable
    {

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i)
        {
            parcel.writeLong(packageId);
            parcel.writeLong(sequence);
            parcel.writeLong(orderId);
            parcel.writeLong(deadline);
            // processed travels as a byte, 1 for true and 0 for false; the reader treats any
            // non-zero byte as true.
            parcel.writeByte((byte)(processed ? 1 : 0));
            parcel.writeInt(status);
            parcel.writeString(label);
        }

        /**
         * Android looks up this static CREATOR field when unparceling ContentItem, as
         * readTypedList does in the ContentList Parcel constructor.
         */
        public static final Parcelable.Creator<ContentItem> CREATOR = new ContentItemCreator();

        protected ContentItem(Parcel parcel)
        {
            packageId = parcel.readLong();
            sequence = parcel.readLong();
            orderId = parcel.readLong();
            deadline = parcel.readLong();
            processed = parcel.readByte() != 0;
            status = parcel.readInt();
            label = parcel.readString();
        }

        /**
         * Copies each value out of the view at call time, so later changes to the entry do not
         * reach this item.
         */
        public ContentItem(PackageService.PackageItemView entry)
        {
            packageId = entry.getPackageId();
            sequence = entry.getSequence();
            orderId = entry.getOrderId();
            deadline = entry.getDeadline();
            processed = entry.isProcessed();
            status = entry.getStatus();
            label = entry.getLabel();
        }
    }


    public ContentList()
    {
    }

    protected ContentList(Parcel parcel)
    {
        barcode = parcel.readString();
        status = parcel.readInt();
        items2 = new ArrayList<>();
        parcel.readTypedList(items2, ContentItem.CREATOR);
        // Puts the restored ContentItem objects into the inherited items list as well, so an
        // unparceled list holds them in both fields.
        copyItems(items2);
    }

    @Override
    public ContentList setBarcode(String code) {
        super.setBarcode(code);
        return this;
    }

    @Override
    public ContentList setStatus(int status) {
        super.setStatus(status);
        return this;
    }

    @Override
    public List<PackageService.PackageItemView> getItems() {
        return super.getItems();
    }

    @Override
    public ContentList setItems(List<PackageService.PackageItemView> items) {
        super.setItems(items);
        convertEntries(items);
        return this;
    }

    private void convertEntries(List<PackageService.PackageItemView> source)
    {
        items2 = new ArrayList<>(source.size());
        for (PackageService.PackageItemView entry : source)
            items2.add(new ContentItem(entry));
    }

    private void copyItems(List<ContentItem> source)
    {
        items = new ArrayList<>(source.size());
        items.addAll(source);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeString(barcode);
        parcel.writeInt(status);
        parcel.writeTypedList(items2);
    }

    public static final Parcelable.Creator<ContentList> CREATOR = new ContentListCreator();
    protected List<ContentItem> items2;

}
