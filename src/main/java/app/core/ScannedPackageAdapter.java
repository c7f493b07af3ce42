/*
 * Adapter for the scanned package list. It uses the same row layout as the scanned item adapter
 * but makes that layout's order section visible and fills it. Binding sets a package status icon
 * and text, and the overlay, indicator and status icon are chosen from the status code as in the
 * item adapter. The fields do not line up with the views they fill: the description goes into the
 * container name text, the container name into the order number text, and the barcode is used as a
 * container type key.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class ScannedPackageAdapter extends BaseAdapter {

    private final Context context;

    /**
     * Null until setItems runs; getCount reports zero in the meantime.
     */
    private List<ScannedPackage> items;

    public ScannedPackageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public ScannedPackage getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // The package id doubles as the row id, which PackageClickListener receives as its id
        // argument.
        return items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            row = inflater.inflate(
                    R.layout.
                            scanned_item_selection_listitem_layout,
                    parent,
                    false);
            ScannedPackageViewHolder holder = new ScannedPackageViewHolder();
            // The order section is made visible once, when the row is inflated, because its views
            // are bound below on every call.
            row.findViewById(R.id.
                            scanned_item_selection_listitem_cntOrder)
                    .setVisibility(View.VISIBLE);
            holder.containerStatusImage = (ImageView) row.findViewById(R.id.
                    scanned_item_selection_listitem_imgContainerStatus);
            holder.containerNameText = (TextView) row.findViewById(R.id.
                    scanned_item_selection_listitem_txtContainerName);
            holder.orderStatusImage = (ImageView) row.findViewById(R.id.
                    scanned_item_selection_listitem_imgOrderStatus);
            holder.orderNrText = (TextView) row.findViewById(R.id.
                    scanned_item_selection_listitem_txtOrderNr);
            holder.itemStatusImage = (ImageView) row.findViewById(R.id.
                    scanned_item_selection_listitem_imgItemStatus);
            holder.itemStatusText = (TextView) row.findViewById(R.id.
                    scanned_item_selection_listitem_txtItemStatus);
            holder.statusIndicator = row.findViewById(R.id.
                    scanned_item_selection_listitem_cntStatusIndicator);
            holder.transparencyView = row.findViewById(R.id.
                    scanned_item_selection_listitem_cntTransparency);

            // The holder travels in the tag, so recycled rows skip these lookups.
            row.setTag(holder);
        }

        ScannedPackageViewHolder viewHolder = (ScannedPackageViewHolder) row.getTag();
        ScannedPackage scannedPackage = getItemAt(position);
        // A null entry skips binding and leaves a recycled row's old content in place.
        if (scannedPackage != null) {
            Resources res = context.getResources();
            viewHolder.containerNameText.setText(scannedPackage.getDescription());
            // Here the OrderStatus icon is keyed by the order number, whereas the item adapter
            // keys it by item code.
            int orderStatusIconId = DetailResources.OrderStatus.getIconId(scannedPackage.getOrderNr());
            // An id of zero or less means no icon; clearing the image stops a recycled row from
            // showing a stale one.
            if (orderStatusIconId > 0) {
                viewHolder.orderStatusImage.setImageDrawable(res.getDrawable(orderStatusIconId));
            } else {
                viewHolder.orderStatusImage.setImageDrawable(null);
            }
            viewHolder.orderNrText.setText(scannedPackage.getContainerName());
            // Package status has its own icon and text lookups, both keyed by the item code.
            int itemStatusIconId = DetailResources.PackageStatus.getIconId(scannedPackage.getItemCode());
            if (itemStatusIconId > 0) {
                viewHolder.itemStatusImage.setImageDrawable(res.getDrawable(itemStatusIconId));
            } else {
                viewHolder.itemStatusImage.setImageDrawable(null);
            }
            viewHolder.itemStatusText.setText(DetailResources.PackageStatus.getText(context, scannedPackage.getItemStatus(), scannedPackage.getItemCode()));
            // Code 0 hides both views, 1 shows only the indicator, and 2 or 3 show only the
            // overlay. Other values change neither view, so a recycled row keeps its earlier
            // state.
            switch (scannedPackage.getStatusCode()) {
                case 0:
                    viewHolder.transparencyView.setVisibility(View.GONE);
                    viewHolder.statusIndicator.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    viewHolder.transparencyView.setVisibility(View.GONE);
                    viewHolder.statusIndicator.setVisibility(View.VISIBLE);
                    break;
                case 2:
                case 3:
                    viewHolder.transparencyView.setVisibility(View.VISIBLE);
                    viewHolder.statusIndicator.setVisibility(View.INVISIBLE);
                    break;
            }
            // The working-state icon takes priority; the container type icon from barcode is used
            // only when that lookup gives zero or less.
            int statusIconId = WorkingStateResources.getIconId(1, scannedPackage.getStatusCode());
            if (statusIconId <= 0) {
                statusIconId = DetailResources.ContainerType.getIconId(scannedPackage.getBarcode());
            }
            if (statusIconId > 0) {
                viewHolder.containerStatusImage.setImageDrawable(res.getDrawable(statusIconId));
            } else {
                viewHolder.containerStatusImage.setImageDrawable(null);
            }
        }

        return row;
    }

    /**
     * The list is held by reference; the ListView is told that its rows changed.
     */
    void setItems(List<ScannedPackage> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Caches the eight child views of a row, two more than the item holder, for the order line.
     */
    public static class ScannedPackageViewHolder {
        public TextView containerNameText;
        public TextView orderNrText;
        public TextView itemStatusText;
        public ImageView containerStatusImage;
        public ImageView orderStatusImage;
        public ImageView itemStatusImage;
        public View statusIndicator;
        public View transparencyView;
    }
}
