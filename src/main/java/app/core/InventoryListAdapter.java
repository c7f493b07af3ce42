/*
 * List adapter for the inventory overview. It fills recycled rows through an InventoryViewHolder
 * and wires each row's menu button to a MenuClickListener, passing the row's position. Item ids
 * come from the header's inventory id, and matches of the current filter are highlighted in the
 * swap body id text.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

public class InventoryListAdapter extends FilterableListAdapter<DamageReport> {

    MenuClickListener listener;

    public InventoryListAdapter(Context context) {
        super(context);
    }

    public void setListener(MenuClickListener listener) {
        this.listener = listener;
    }

    @Override
    public long getItemId(int i) {
        return getItemAt(i).getDamageType().getInventoryId();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row stores its holder as the view tag, so recycled rows reuse the views already
        // looked up.
        if (convertView == null) {
            convertView = LayoutInflater
                    .from(context)
                    .inflate(R.layout.yardinventory_overview_item_layout, parent, false);
            convertView.setTag(new InventoryViewHolder(context, convertView));
        }

        DamageReport inventory = getItemAt(position);

        if (inventory != null) {
            InventoryViewHolder holder = (InventoryViewHolder) convertView.getTag();
            holder.bind(inventory);

            ImageButton menuButton = holder.getMenuButton();
            menuButton.setEnabled(true);
            // A fresh click listener is set on each bind because the captured position changes
            // when a row is recycled.
            if (listener != null) {
                menuButton.setOnClickListener(new ItemMenuClickListener(this, position));
            }
            highlightMatches(holder.getSwapBodyIdText());
        }
        return convertView;
    }

    public interface MenuClickListener {
        void onItemMenuClick(int position);
    }
}
