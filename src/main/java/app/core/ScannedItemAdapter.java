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

/**
 * Adapter that draws the scanned order list from the list passed to setItems; the activity's
 * setItems forwards to it. Each inflated row keeps a view holder in its tag, so its child views
 * are looked up once. Binding sets the container name, an order status icon and text, and an
 * overlay, indicator and status icon chosen from the item's status code.
 */
public class ScannedItemAdapter extends BaseAdapter {

    private final Context context;

    /**
     * Null until setItems runs; getCount treats null as empty, so the ListView asks for no rows
     * before then.
     */
    private List<ScannedItem> items;

    public ScannedItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public ScannedItem getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // The item's own id serves as the row id, so ListView click callbacks receive it as their
        // id argument.
        return items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // A null convertView means there is no recycled row, so a new row is inflated and its
        // child views are cached in a holder.
        if (row == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Passing parent with attachToRoot false applies the parent's layout params without
            // adding the row; the ListView attaches it itself.
            row = inflater.inflate(
                    R.layout.
                            scanned_item_selection_listitem_layout,
                    parent,
                    false);
            ScannedItemViewHolder holder = new ScannedItemViewHolder();
            holder.containerStatusImage = (ImageView) row.findViewById(R.id.
                    scanned_item_selection_listitem_imgContainerStatus);
            holder.containerNameText = (TextView) row.findViewById(R.id.
                    scanned_item_selection_listitem_txtContainerName);
            holder.itemStatusImage = (ImageView) row.findViewById(R.id.
                    scanned_item_selection_listitem_imgItemStatus);
            holder.itemStatusText = (TextView) row.findViewById(R.id.
                    scanned_item_selection_listitem_txtItemStatus);
            holder.statusIndicator = row.findViewById(R.id.
                    scanned_item_selection_listitem_cntStatusIndicator);
            holder.transparencyView = row.findViewById(R.id.
                    scanned_item_selection_listitem_cntTransparency);

            // The holder travels in the tag, so a recycled row skips the findViewById calls above.
            row.setTag(holder);
        }

        ScannedItemViewHolder viewHolder = (ScannedItemViewHolder) row.getTag();
        ScannedItem scannedItem = getItemAt(position);
        // False only if the list holds a null entry; a recycled row then keeps its previous
        // content.
        if (scannedItem != null) {
            Resources res = context.getResources();
            viewHolder.containerNameText.setText(scannedItem.getContainerName());
            int itemStatusIconId = DetailResources.OrderStatus.getIconId(scannedItem.getItemCode());
            // An id of zero or less means this code has no icon; clearing the image stops a
            // recycled row from keeping an old icon.
            if (itemStatusIconId > 0) {
                viewHolder.itemStatusImage.setImageDrawable(res.getDrawable(itemStatusIconId));
            } else {
                viewHolder.itemStatusImage.setImageDrawable(null);
            }
            viewHolder.itemStatusText.setText(DetailResources.OrderStatus.getText(context, scannedItem.getStatus(), scannedItem.getItemCode()));

            // Code 1 hides the overlay and shows the indicator, and codes 2 and 3 show the
            // overlay. Any other value changes neither view, so a recycled row keeps the
            // visibility it already had.
            switch (scannedItem.getStatusCode()) {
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
            // The working-state icon for the status code takes priority; the container type icon
            // from the icon key is used only when that lookup gives zero or less.
            int statusIconId = WorkingStateResources.getIconId(1, scannedItem.getStatusCode());
            if (statusIconId <= 0) {
                statusIconId = DetailResources.ContainerType.getIconId(scannedItem.getIconKey());
            }
            // When both lookups give zero or less, the image is cleared.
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
    void setItems(List<ScannedItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Caches the six child views of one row.
     */
    public static class ScannedItemViewHolder {
        public TextView containerNameText;
        public TextView itemStatusText;
        public ImageView containerStatusImage;
        public ImageView itemStatusImage;
        public View statusIndicator;
        public View transparencyView;
    }
}
