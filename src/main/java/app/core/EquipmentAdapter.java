/*
 * Backs a read-only ListView of loading-equipment rows: setItems swaps the list and triggers a
 * redraw, and getView fills a recycled row through a ViewHolder stored as the row's tag. Each row
 * shows the formatted label and slot, the count, the weight, and the priority or a dash.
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

public class EquipmentAdapter extends BaseAdapter {
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Null until setItems runs; getCount reports 0 then, so the list asks for no rows.
     */
    private List<LoadingEquipmentItem> items;

    public EquipmentAdapter(final Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The list is kept by reference, so later changes to it show only after another setItems or
     * notifyDataSetChanged.
     */
    public void setItems(List<LoadingEquipmentItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (items == null) ? 0 : items.size();
    }

    @Override
    public Object getItem(final int position) {
        return getItemAt(position);
    }

    public LoadingEquipmentItem getItemAt(final int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // Every row reports id 0, so row ids cannot tell items apart.
        return 0;
    }

    @Override
    public boolean isEnabled(final int position) {
        // Disabling every position makes the rows neither clickable nor selectable.
        return false;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View updated;
        // A fresh row is inflated and its four TextViews are looked up once; recycled rows reuse
        // the holder from their tag.
        if (convertView == null) {
            updated = inflater.inflate(R.layout.loading_equipment_closure_signature_listitem_layout, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.typeText = (TextView) updated.findViewById(R.id.loading_equipment_signature_listitem_txtType);
            holder.intoTruckText = (TextView) updated.findViewById(R.id.loading_equipment_signature_listitem_txtIntoTheTruck);
            holder.outOfTruckText = (TextView) updated.findViewById(R.id.loading_equipment_signature_listitem_txtOutOfTheTruck);
            holder.notChangedText = (TextView) updated.findViewById(R.id.loading_equipment_signature_listitem_txtNotChanged);
            updated.setTag(holder);
        } else {
            updated = convertView;
        }

        LoadingEquipmentItem item = getItemAt(position);
        ViewHolder holder = (ViewHolder) updated.getTag();
        holder.typeText.setText(EquipmentTexts.formatWithQuantity(context, item.getLabel(), item.getSlot()));
        // As wired here, the out-of-truck column shows the weight and the into-truck column shows
        // the count.
        holder.outOfTruckText.setText(String.valueOf(item.getWeight()));
        holder.intoTruckText.setText(String.valueOf(item.getCount()));
        // Only a positive priority is printed: 3 shows "3", while 0 or a negative value shows "-".
        if (item.getPriority() > 0) {
            holder.notChangedText.setText(String.valueOf(item.getPriority()));
        } else {
            holder.notChangedText.setText("-");
        }
        return updated;
    }

    static class ViewHolder {
        public TextView intoTruckText;
        public TextView outOfTruckText;
        public TextView typeText;
        public TextView notChangedText;

        private ViewHolder() {}
    }
}
