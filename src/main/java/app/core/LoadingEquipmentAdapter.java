/*
 * Base list adapter that shows one row per LoadingEquipmentItem, optionally followed by an
 * add-button row, and leaves the item layout to subclasses. setItems replaces the list and
 * refreshes. getCount, getItemViewType and getItemAt together decide which positions are item rows
 * and which one is the add row. Presses come back through small listener objects: the add button
 * reaches notifyAddClicked, which calls the OnDataChangedListener, and each row's menu button
 * reaches notifyItemMenuClicked with its position. One selected position marks its row with an
 * error icon.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.List;

public abstract class LoadingEquipmentAdapter extends BaseAdapter {
    private List<LoadingEquipmentItem> items;
    private boolean showAddButton;
    /**
     * -1 means no selection; it never equals a row position, so no row shows the error icon.
     */
    private int selectedPosition = -1;
    private final Context context;
    private final OnItemMenuListener menuListener;
    private final OnDataChangedListener dataListener;
    private final LayoutInflater inflater;

    public LoadingEquipmentAdapter(Context context, OnItemMenuListener itemMenu, OnDataChangedListener dataChangedListener) {
        this.context = context;
        this.menuListener = itemMenu;
        this.dataListener = dataChangedListener;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Only stores the position; no refresh is triggered here, so rows change when they are next
     * bound.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public void clearSelection() {
        this.selectedPosition = -1;
    }

    @Override
    public int getViewTypeCount() {
        // Type 0 is the add-button row and type 1 an item row, so a recycled view is only handed
        // back to a row of the same kind.
        return 2;
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The add row is type 0 only when a data listener exists. For example, with 3 items and
        // showAddButton on, position 3 is the add button if a listener was given and an item row
        // otherwise.
        if (this.dataListener != null && position == this.items.size())
            return 0;

        return 1;
    }

    public void setItems(List<LoadingEquipmentItem> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With no list yet, the adapter reports zero rows, so no row is requested before setItems.
        if (this.items == null)
            return 0;

        if (this.showAddButton)
            return this.items.size() + 1;

        return this.items.size();
    }

    public LoadingEquipmentItem getItemAt(int position) {
        // The position just past the list maps to the last item: with 3 items, position 3 reads
        // items.get(2). Other positions index directly and must be below items.size().
        int adjustedPosition = this.showAddButton && position == this.items.size() ? position - 1 : position;
        return this.items.get(adjustedPosition);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = this.getItemViewType(position);
        switch (viewType) {
            case 0:
                return buildAddButtonView(convertView, parent);
            case 1:
                return buildItemView(position, convertView, parent);
        }

        return null;
    }

    private View buildAddButtonView(View convertView, ViewGroup parent) {
        View buttonView = convertView;
        // A view is inflated and wired only when none is recycled; the click listener does not
        // depend on position, so a reused view keeps a valid listener.
        if (convertView == null) {
            buttonView = inflater.inflate(R.layout.loading_equipment_add_button_layout, parent, false);
            ListAddButtonHolder buttonHolder = new ListAddButtonHolder();
            buttonHolder.addButton = (Button) buttonView.findViewById(R.id.loading_equipment_add_button_btnAdd);
            buttonHolder.addButton.setOnClickListener(new AddButtonClickListener(this));
            buttonView.setTag(buttonHolder);
        }

        return buttonView;
    }

    /**
     * Called from ItemMenuClickListener2; the press is dropped when no OnItemMenuListener was
     * supplied.
     */
    void notifyItemMenuClicked(int position) {
        if (this.menuListener != null)
            this.menuListener.onItemMenu(position);
    }

    /**
     * Reached from AddButtonClickListener. The add press is reported as a data change and is
     * dropped if no OnDataChangedListener was given.
     */
    final void notifyAddClicked() {
        if (this.dataListener != null) this.dataListener.onDataChanged();
    }

    public View buildItemView(int viewId, View convertView, ViewGroup parent) {
        View itemView = convertView;
        // A recycled row already carries its ListItemHolder tag, so the view lookups run once per
        // inflated row.
        if (convertView == null) {
            itemView = inflater.inflate(getItemLayoutId(), parent, false);
            ListItemHolder newHolder = new ListItemHolder();
            newHolder.typeText = (TextView) itemView.findViewById(R.id.loading_equipment_closure_listitem_txtType);
            newHolder.intoTruckText = (TextView) itemView.findViewById(R.id.loading_equipment_closure_listitem_txtIntoTheTruck);
            newHolder.outOfTruckText = (TextView) itemView.findViewById(R.id.loading_equipment_closure_listitem_txtOutOfTheTruck);
            newHolder.notChangedText = (TextView) itemView.findViewById(R.id.loading_equipment_closure_listitem_txtNotChanged);
            newHolder.menuButton = (ImageButton) itemView.findViewById(R.id.loading_equipment_closure_listitem_btnContextMenu);
            itemView.setTag(newHolder);
        }

        LoadingEquipmentItem summaryItem = this.getItemAt(viewId);
        ListItemHolder rowHolder = (ListItemHolder) itemView.getTag();
        // Bound on every call so a recycled row reports its current position.
        rowHolder.menuButton.setOnClickListener(new ItemMenuClickListener2(this, viewId));

        // The type column combines the label with the slot through
        // EquipmentTexts.formatWithQuantity.
        String typeText2 = EquipmentTexts.formatWithQuantity(this.context, summaryItem.getLabel(), summaryItem.getSlot());

        rowHolder.typeText.setText(typeText2);
        rowHolder.intoTruckText.setText(String.valueOf(summaryItem.getCount()));
        rowHolder.outOfTruckText.setText(String.valueOf(summaryItem.getWeight()));
        // A priority of zero or below shows a dash; for example, 0 gives "-" and 4 gives "4".
        if (summaryItem.getPriority() > 0) {
            rowHolder.notChangedText.setText(String.valueOf(summaryItem.getPriority()));
        } else {
            rowHolder.notChangedText.setText("-");
        }

        // The selected row gets the validation error icon left of its type text. Other rows have
        // the icon cleared because a recycled view may still carry it.
        if (viewId == this.selectedPosition) {
            Drawable errorDrawable = this.context.getResources().getDrawable(R.drawable.ic_validation_error);
            rowHolder.typeText.setCompoundDrawablesWithIntrinsicBounds(errorDrawable, null, null, null);
        } else {
            rowHolder.typeText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        return itemView;
    }

    /**
     * Changes the row count only from the next refresh on; no notifyDataSetChanged is issued here.
     */
    public void setShowAddButton(boolean showAddButton2) {
        showAddButton = showAddButton2;
    }

    /**
     * The subclass layout must contain every view id looked up in buildItemView.
     */
    protected abstract int getItemLayoutId();

    /**
     * Receives add-button presses.
     */
    public interface OnDataChangedListener {
        void onDataChanged();
    }

    /**
     * Receives menu presses with the row position.
     */
    public interface OnItemMenuListener {
        void onItemMenu(int position);
    }

    static class ListAddButtonHolder {
        public Button addButton;

        private ListAddButtonHolder() {
        }
    }

    static class ListItemHolder {
        public ImageButton menuButton;
        public TextView intoTruckText;
        public TextView notChangedText;
        public TextView typeText;
        public TextView outOfTruckText;

        private ListItemHolder() {
        }
    }
}
