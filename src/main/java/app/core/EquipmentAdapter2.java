/*
 * Backs a list view with equipment items, showing one text row per item with its formatted name.
 * setItems swaps the list and triggers a redraw. getView inflates a row only when no recycled view
 * is offered, and it keeps the row's text view in a tag holder so recycled rows skip the lookup.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class EquipmentAdapter2 extends BaseAdapter {

    /**
     * Caches the row's text view on the row itself through setTag.
     */
    static class ViewHolder {
        public TextView nameView;

        private ViewHolder() {
        }
    }

    private final Context context;
    private final LayoutInflater inflater;

    /**
     * Null until setItems runs; getCount then reports 0, so no rows are requested through getView
     * or getItemAt.
     */
    private List<EquipmentItem> items;

    public EquipmentAdapter2(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setItems(List<EquipmentItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public EquipmentItem getItem(int position) {
        return getItemAt(position);
    }

    public EquipmentItem getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so position is the only way to tell rows apart.
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views already carry the holder set in this branch when they were first
        // inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.status_selection_listitem_layout, parent, false);

            ViewHolder holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.status_selection_listitem_txtOptionName);
            convertView.setTag(holder);
        }

        EquipmentItem status = getItemAt(position);

        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.nameView.setText(EquipmentTexts.formatDetailed(context, status.getName()));

        return convertView;
    }
}
