/*
 * Base expandable adapter that shows orders as groups and each order's equipment items as
 * children, with an add-button child appended to selected orders. setGroups copies the orders into
 * a list and indexes their item lists by order id. Every child lookup goes from group position to
 * order id to that id's list. A group's menu button reaches ExpandableListener.onGroupMenu through
 * GroupMenuClickListener, and the add child and the child menu button get listeners built with
 * both positions. A selected group and a selected child are kept as positions and drawn with a
 * highlighted background and an error icon.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class LoadingEquipmentExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Keeps the order given to setGroups; group positions index this list.
     */
    private final List<LoadingEquipmentSummary2> groups;
    /**
     * Children are keyed by order id, so two orders with the same id share whichever list was
     * written last.
     */
    private final LongSparseArray<List<LoadingEquipmentItem>> childrenByGroupId;
    private final ExpandableListener listener;
    private final ChildClickListener childListener;
    private final LayoutInflater inflater;
    private final Context context;
    /**
     * -1 means none for both. A child is highlighted only when its group and child positions both
     * match.
     */
    private int selectedGroup = -1;
    private int selectedChild = -1;

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildAt(groupPosition, childPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupAt(groupPosition);
    }

    public LoadingEquipmentExpandableAdapter(Context activity, ExpandableListener listener2, ChildClickListener childListener2) {
        this.context = activity;
        this.inflater = LayoutInflater.from(activity);
        this.listener = listener2;
        this.childListener = childListener2;
        this.groups = new ArrayList<>();
        this.childrenByGroupId = new LongSparseArray<>();
    }

    public void setGroups(List<LoadingEquipmentSummary2> orders) {
        // Both structures are cleared first, so each call fully replaces the previous groups.
        this.groups.clear();
        this.childrenByGroupId.clear();
        for (LoadingEquipmentSummary2 order : orders) {
            this.groups.add(order);
            // A duplicate order id overwrites the earlier entry, and both groups then show the
            // later order's children.
            this.childrenByGroupId.put(order.getOrderId(), order.getItems());
            // The add-button child is appended to the list stored for the order, so it sits after
            // the real items and is counted by getChildrenCount. For example, a selected order
            // with 2 items has 3 children, and the last one is the add row.
            if (order.isSelected())
                this.childrenByGroupId.get(order.getOrderId()).add(new AddButtonItem());
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return this.groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Resolves the position to an order id and then to the stored list, so the count includes
        // any add-button child.
        return childrenByGroupId.get(getGroupId(groupPosition)).size();
    }

    @Override
    public int getChildTypeCount() {
        // Type 0 is the add button and type 1 a regular child, matching getChildType.
        return 2;
    }

    public LoadingEquipmentSummary2 getGroupAt(int groupPosition) {
        return this.groups.get(groupPosition);
    }

    public LoadingEquipmentItem getChildAt(int groupPosition, int childPosition) {
        return childrenByGroupId.get(getGroupId(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return getGroupAt(groupPosition).getOrderId();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        LoadingEquipmentItem childItem = getChildAt(groupPosition, childPosition);
        // The add button has no order id of its own, so its child position is used instead; an add
        // row at position 2 gets id 2.
        return childItem instanceof AddButtonItem ? (long)childPosition : childItem.getOrderId();
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        LoadingEquipmentItem childItem = getChildAt(groupPosition, childPosition);
        if (childItem instanceof AddButtonItem)
            return 0;

        return 1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View orderView = convertView;
        // Views are looked up once per inflated group row and kept on the row's tag as an
        // ExpandableGroupHolder.
        if (convertView == null) {
            orderView = this.inflater.inflate(R.layout.loading_equipment_summary_listitem_order_layout, parent, false);
            ExpandableGroupHolder orderHolder = new ExpandableGroupHolder();
            orderHolder.externalIdText = (TextView) orderView.findViewById(R.id.loading_equipment_summary_listitem_order_txtExternalId);
            orderHolder.orderNameText = (TextView) orderView.findViewById(R.id.loading_equipment_summary_listitem_order_txtOrderName);
            orderHolder.menuButton = (ImageButton) orderView.findViewById(R.id.loading_equipment_summary_listitem_order_btnContextMenu);
            orderView.setTag(orderHolder);
        }

        LoadingEquipmentSummary2 orderItem = this.getGroupAt(groupPosition);

        // The selected group gets the scanned selector background. The content description is set
        // to the entry name of whichever drawable is applied, so the state can be read from the
        // view.
        if (groupPosition == this.selectedGroup) {
            orderView.setContentDescription(context.getResources().getResourceEntryName(R.drawable.list_selector_scanned));
            orderView.setBackground(this.context.getResources().getDrawable(R.drawable.list_selector_scanned));
        } else {
            orderView.setContentDescription(context.getResources().getResourceEntryName(R.drawable.list_selector));
            orderView.setBackground(this.context.getResources().getDrawable(R.drawable.list_selector));
        }

        ExpandableGroupHolder orderHolder2 = (ExpandableGroupHolder) orderView.getTag();
        // Bound on every call so a recycled row reports its current position.
        orderHolder2.menuButton.setOnClickListener(new GroupMenuClickListener(this, groupPosition));
        // The external-id field shows the group's label, and the name field shows its order
        // number.
        orderHolder2.externalIdText.setText(orderItem.getLabel());
        orderHolder2.orderNameText.setText(orderItem.getOrderNumber());
        return orderView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The child type picks the builder; a recycled convertView comes from the pool for that
        // type, so each builder receives views of its own layout.
        int viewType = this.getChildType(groupPosition, childPosition);
        switch (viewType) {
            case 0:
                return buildAddButtonView(groupPosition, childPosition, convertView, parent);
            case 1:
                return buildChildView(groupPosition, childPosition, convertView, parent);
        }

        return null;
    }

    private View buildAddButtonView(int groupPosition, int childPosition, View convertView, ViewGroup parent) {
        View addView = convertView;
        if (convertView == null) {
            addView = inflater.inflate(R.layout.loading_equipment_add_button_layout, parent, false);
            ExpandableAddButtonHolder buttonHolder = new ExpandableAddButtonHolder();
            buttonHolder.addButton = (Button) addView.findViewById(R.id.loading_equipment_add_button_btnAdd);
            addView.setTag(buttonHolder);
        }

        ExpandableAddButtonHolder buttonHolder2 = (ExpandableAddButtonHolder) addView.getTag();
        // The listener is rebuilt on each bind so the captured group and child positions follow
        // view recycling.
        buttonHolder2.addButton.setOnClickListener(new LoadingEquipmentClickListener(this, groupPosition, childPosition));
        return addView;
    }

    /**
     * Receives an add-button's positions; the press is dropped if no ChildClickListener was given.
     */
    final void notifyAddClicked(int groupPosition, int childPosition) {
        if (this.childListener != null)
            this.childListener.onAddClicked(groupPosition, childPosition);
    }

    private View buildChildView(int groupPosition, int childPosition, View convertView, ViewGroup parent) {
        View itemView = convertView;
        if (convertView == null) {
            itemView = inflater.inflate(getChildItemLayoutId(), parent, false);
            ExpandableChildHolder rowHolder = new ExpandableChildHolder();
            rowHolder.typeText = (TextView) itemView.findViewById(R.id.loading_equipment_summary_listitem_loading_equipment_txtType);
            rowHolder.intoTruckText = (TextView) itemView.findViewById(R.id.loading_equipment_summary_listitem_loading_equipment_txtIntoTheTruck);
            rowHolder.outOfTruckText = (TextView) itemView.findViewById(R.id.loading_equipment_summary_listitem_loading_equipment_txtOutOfTheTruck);
            rowHolder.notChangedText = (TextView) itemView.findViewById(R.id.loading_equipment_summary_listitem_loading_equipment_txtNotChanged);
            rowHolder.menuButton = (ImageButton) itemView.findViewById(R.id.loading_equipment_summary_listitem_loading_equipment_btnContextMenu);
            itemView.setTag(rowHolder);
        }

        LoadingEquipmentItem itemSummary = this.getChildAt(groupPosition, childPosition);
        ExpandableChildHolder rowHolder2 = (ExpandableChildHolder) itemView.getTag();

        // Here the type label is built from the label and priority, and the slot fills the
        // out-of-truck column.
        String itemLabel = EquipmentTexts.formatWithQuantity(this.context, itemSummary.getLabel(), itemSummary.getPriority());

        rowHolder2.typeText.setText(itemLabel);
        rowHolder2.outOfTruckText.setText(String.valueOf(itemSummary.getSlot()));
        rowHolder2.intoTruckText.setText(String.valueOf(itemSummary.getCount()));
        // A weight of zero or below shows a dash; for example, 0 gives "-" and 12 gives "12".
        if (itemSummary.getWeight() > 0) {
            rowHolder2.notChangedText.setText(String.valueOf(itemSummary.getWeight()));
        } else {
            rowHolder2.notChangedText.setText("-");
        }

        // A new listener on each bind carries this row's current group and child positions.
        rowHolder2.menuButton.setOnClickListener(new LoadingEquipmentButtonListener(this, groupPosition, childPosition));

        // Both positions must match. setSelectedGroup leaves selectedChild unchanged, so an
        // earlier child position still applies under the new group.
        if (groupPosition == this.selectedGroup && childPosition == this.selectedChild) {
            Drawable errorDrawable = this.context.getResources().getDrawable(R.drawable.ic_validation_error);
            rowHolder2.typeText.setCompoundDrawablesWithIntrinsicBounds(errorDrawable, null, null, null);
            rowHolder2.typeText.setVisibility(View.VISIBLE);
        } else {
            // Unselected rows have the icon cleared because a recycled view may still show it.
            rowHolder2.typeText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        return itemView;
    }

    /**
     * Reached from GroupMenuClickListener with a group position and passed on as onGroupMenu; the
     * press is dropped without an ExpandableListener.
     */
    void notifyChildMenu(int groupPosition) {
        if (this.listener != null)
            this.listener.onGroupMenu(groupPosition);
    }

    /**
     * The subclass child layout must contain the view ids read in buildChildView.
     */
    protected abstract int getChildItemLayoutId();

    /**
     * Forwards a child press to onChildClick when an ExpandableListener is set.
     */
    final void notifyChildClicked(int groupPosition, int childPosition) {
        if (this.listener != null)
            this.listener.onChildClick(groupPosition, childPosition);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child can be selected, the add-button row included.
        return true;
    }

    /**
     * Resets both positions without notifying, so rows change only when they are next rebuilt.
     */
    public void clearSelection() {
        this.selectedChild = -1;
        this.selectedGroup = -1;
    }

    public void setSelectedGroup(int position) {
        this.selectedGroup = position;
        // Refreshes at once so the new group background shows.
        this.notifyDataSetChanged();
    }

    /**
     * The group arrives as an Integer and is unboxed, so a null value throws NullPointerException.
     */
    public void setSelectedChild(Integer selectedGroup2, int selectedChild2) {
        this.selectedGroup = selectedGroup2;
        this.selectedChild = selectedChild2;
        this.notifyDataSetChanged();
    }

    /**
     * Receives add-button presses with the positions of the pressed row.
     */
    public interface ChildClickListener {
        void onAddClicked(int groupPosition, int childPosition);
    }

    /**
     * Receives group menu presses and child presses.
     */
    public interface ExpandableListener {
        void onGroupMenu(int groupPosition);

        void onChildClick(int groupPosition, int childPosition);
    }

    // Placeholder child rendered as the add button at the end of a group.
    static class AddButtonItem extends LoadingEquipmentItem {
        private AddButtonItem() {
        }
    }

    static class ExpandableAddButtonHolder {
        public Button addButton;

        private ExpandableAddButtonHolder() {
        }
    }

    static class ExpandableChildHolder {
        public TextView typeText;
        public TextView outOfTruckText;
        public TextView intoTruckText;
        public TextView notChangedText;
        public ImageButton menuButton;

        private ExpandableChildHolder() {
        }
    }

    /**
     * Caches a group row's looked-up views on its tag.
     */
    static class ExpandableGroupHolder {
        public ImageButton menuButton;
        public TextView orderNameText;
        public TextView externalIdText;

        private ExpandableGroupHolder() {
        }
    }
}
