/*
 * List adapter that shows loading equipment items with their OK and damaged counts, plus an
 * optional add-button row after the last item. Rows come in two view types, 0 for the add button
 * and 1 for an item; each holder keeps its found views in the view tag so recycled rows skip the
 * lookups. Clicks come back through small listener objects to notifyAddClicked and
 * notifyContextMenu, which pass them on only when the matching listener is set. setItems refreshes
 * the list, while setShowAddButton only sets the flag, so the list sees it at its next refresh.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.List;

import kam.android.ids.R;

class LoadingEquipmentAdapter3 extends BaseAdapter {

    private final ContextMenuListener contextMenuListener;
    private final AddListener addListener;
    private final Context context;
    private final LayoutInflater inflater;
    private List<LoadingEquipmentItem> items;
    private boolean showAddButton;

    LoadingEquipmentAdapter3(Context context, ContextMenuListener contextMenuListener, AddListener addListener) {
        this.context = context;
        this.contextMenuListener = contextMenuListener;
        this.addListener = addListener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getViewTypeCount() {
        // Two types let the list recycle add-button rows and item rows separately.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The add row sits at index items.size(); with 3 items, position 3 is the add row and
        // positions 0 to 2 are items.
        if (addListener != null && position == items.size()) {
            return 0;
        }
        return 1;
    }

    public void setItems(List<LoadingEquipmentItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Before setItems there are no rows at all, not even the add row.
        if (items == null) {
            return 0;
        }
        // With 3 items and the add button shown the count is 4.
        return showAddButton ? items.size() + 1 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return itemAt(position);
    }

    public LoadingEquipmentItem itemAt(int position) {
        // At the add-row index the last item is returned, so with 3 items position 3 yields item
        // 2; other positions go straight to the list.
        if (showAddButton && position == items.size()) {
            position--;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getItemViewType returns only 0 or 1, so the default branch is never taken.
        switch (getItemViewType(position)) {
            case 0:
                return getAddButtonView(convertView, parent);
            case 1:
                return getItemView(position, convertView, parent);
            default:
                return null;
        }
    }

    private View getAddButtonView(View convertView, ViewGroup parent) {
        // The add listener is set only when the row is first inflated, since it holds no position
        // and stays valid when the row is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.loading_equipment_add_button_layout, parent, false);
            AddButtonHolder holder = new AddButtonHolder();
            holder.addButton = convertView.findViewById(R.id.loading_equipment_add_button_btnAdd);
            holder.addButton.setOnClickListener(new AddButtonClickListener2(this));
            convertView.setTag(holder);
        }
        return convertView;
    }

    final void notifyContextMenu(int position) {
        if (contextMenuListener != null) {
            contextMenuListener.onMenuClick(position);
        }
    }

    final void notifyAddClicked() {
        if (addListener != null) {
            addListener.onAddClick();
        }
    }

    private View getItemView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.loading_equipment_pickup_dm_listitem_layout, parent, false);
            ItemHolder holder = new ItemHolder();
            holder.typeText = convertView.findViewById(R.id.loading_equipment_pickup_dm_listitem_txtType);
            holder.okText = convertView.findViewById(R.id.loading_equipment_pickup_dm_listitem_txtOk);
            holder.damagedText = convertView.findViewById(R.id.loading_equipment_pickup_dm_listitem_txtDamaged);
            holder.menuButton = convertView.findViewById(R.id.loading_equipment_pickup_dm_listitem_btnContextMenu);
            convertView.setTag(holder);
        }
        LoadingEquipmentItem item = itemAt(position);
        ItemHolder holder = (ItemHolder) convertView.getTag();
        // rebind on every call, recycled rows show another position
        holder.menuButton.setOnClickListener(new ContextMenuClickListener3(this, position));
        // The type text combines the article name with the item's DAN value through
        // EquipmentTexts.
        holder.typeText.setText(EquipmentTexts.formatWithQuantity(context, item.getArticleName(), item.getDan()));
        holder.okText.setText(String.valueOf(item.getOkCount()));
        holder.damagedText.setText(String.valueOf(item.getDamagedCount()));
        return convertView;
    }

    /**
     * No refresh is triggered here; the count changes only when the list next asks for it.
     */
    void setShowAddButton(boolean showAddButton) {
        this.showAddButton = showAddButton;
    }

    public interface ContextMenuListener {
        void onMenuClick(int position);
    }

    interface AddListener {
        void onAddClick();
    }

    static class ItemHolder {
        TextView typeText;
        TextView okText;
        TextView damagedText;
        ImageButton menuButton;
    }

    static class AddButtonHolder {
        Button addButton;
    }
}
