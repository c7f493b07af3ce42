/*
 * List adapter that shows one row per loading equipment item: the type with its total, the ok
 * count and the damaged count. Rows are recycled through a view holder kept in each view's tag,
 * and every row is disabled, so the list is display-only.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import kam.android.ids.R;

class EquipmentAdapter3 extends BaseAdapter {
    /**
     * Null until setItems is called; getCount treats null as an empty list.
     */
    private List<LoadingEquipmentItem> items;
    private final LayoutInflater inflater;
    private final Context context;

    @Override
    public Object getItem(int index) { return getItemAt(index); }

    EquipmentAdapter3(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the given list reference instead of a copy, then redraws, so later changes to the same
     * list appear on the next redraw.
     */
    public void setItems(List<LoadingEquipmentItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() { return items == null ? 0 : items.size(); }

    public LoadingEquipmentItem getItemAt(int index) { return items.get(index); }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    @Override
    public long getItemId(int index) { return 0; }

    /**
     * Every position is disabled, so rows cannot be selected or clicked.
     */
    @Override
    public boolean isEnabled(int position) { return false; }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        // A new row is inflated and its text views are looked up only once; a recycled view reuses
        // the holder stored in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.loading_equipment_pickup_dm_signature_listitem_layout, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.typeText = convertView.findViewById(R.id.loading_equipment_pickup_dm_signature_listitem_txtType);
            holder.okText = convertView.findViewById(R.id.loading_equipment_pickup_dm_signature_listitem_txtOk);
            holder.damagedText = convertView.findViewById(R.id.loading_equipment_pickup_dm_signature_listitem_txtDamaged);
            convertView.setTag(holder);
        }
        LoadingEquipmentItem item = getItemAt(index);
        ViewHolder tag = (ViewHolder)convertView.getTag();
        // The type label includes the total quantity, formatted by EquipmentTexts with the
        // context.
        tag.typeText.setText(EquipmentTexts.formatWithQuantity(context, item.getType(), item.getTotal()));
        tag.okText.setText(String.valueOf(item.getOkCount()));
        tag.damagedText.setText(String.valueOf(item.getDamagedCount()));
        return convertView;
    }

    /**
     * Caches the three text views of one row so that findViewById runs only at inflation.
     */
    static class ViewHolder {
        TextView typeText;

        TextView okText;

        TextView damagedText;

        private ViewHolder() {}
    }
}
