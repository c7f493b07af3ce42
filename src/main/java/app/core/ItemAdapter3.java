/*
 * Filterable adapter for BaseItem rows whose layouts come from ListItemDelegates keyed by item
 * type. When no view is recycled, getView has the delegate for the item's type create a holder and
 * stores it in the view's tag; the delegate then binds the row. Next it enables or disables clicks
 * depending on whether anything is selected, and shows a checkbox instead of the type icon for
 * selected items. Finally it highlights filter matches in each text view. Clicks reach the
 * ItemSelectListener through ItemClickHandler.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemAdapter3 extends FilterableListAdapter<BaseItem> {

    public ItemAdapter3(Context context) {
        super(context);
    }

    /**
     * Maps each view type to its delegate. Every item type that getView meets must be registered
     * here first, and a later delegate with the same view type replaces the earlier one.
     */
    private final Map<Integer, ListItemDelegate> viewTypes;

    ItemSelectListener itemListener;

    {
        viewTypes = new HashMap<>();
    }

    public interface ItemSelectListener {
        default void onItemSelected(BaseItem item) { openItem(item); }

        /** The terminal screen's name for the selection (TerminalActivity.openItem). */
        void openItem(BaseItem item);
    }

    public ItemAdapter3 setItemListener(ItemSelectListener listener) {
        this.itemListener = listener;
        return this;
    }

    public ItemAdapter3 addViewType(ListItemDelegate delegate) {
        this.viewTypes.put(delegate.getViewType(), delegate);
        return this;
    }

    /**
     * Positions index visibleItems, so ids and view types follow the visible list, not any
     * unfiltered one.
     */
    @Override
    public long getItemId(int position) {
        return visibleItems.get(position).getId();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        BaseItem item = visibleItems.get(position);
        // A holder is created only for a fresh view. A recycled view reuses the holder stored in
        // its tag and is rebound below with the current item.
        if (view == null) {
            ItemViewHolder viewHolder = viewTypes
                    .get(item.getType()).createViewHolder(parent);
            view = viewHolder.view;
            view.setTag(viewHolder);
        }

        ItemViewHolder viewHolder = (ItemViewHolder) view.getTag();
        viewTypes.get(item.getType()).bindViewHolder(viewHolder, item);

        // While any selection exists, the content view is disabled and gets no new handler.
        // Otherwise it is enabled and, if a listener is set, receives a handler bound to this
        // position.
        if (hasSelection()) {
            viewHolder.getContentView().setEnabled(false);
        } else {
            viewHolder.getContentView().setEnabled(true);
            if (itemListener != null) {
                viewHolder.getContentView().setOnClickListener(new ItemClickHandler(this, position));
            }
        }

        CheckBox selectionBox = viewHolder.getCheckBox();
        ImageView imgType = viewHolder.getIconView();
        // Selection is checked by the pair of item type and id. A selected row shows the checked
        // box and makes the icon INVISIBLE, so the icon keeps its space; an unselected row hides
        // the box as GONE.
        if (isSelectedAt(item.getType(), item.getId())) {
            selectionBox.setChecked(true);
            selectionBox.setVisibility(View.VISIBLE);
            imgType.setVisibility(View.INVISIBLE);
        } else {
            selectionBox.setChecked(false);
            selectionBox.setVisibility(View.GONE);
            imgType.setVisibility(View.VISIBLE);
        }

        for (TextView textView : viewHolder.getTextViews()) {
            highlightMatches(textView);
        }

        return view;
    }

    @Override
    public int getItemViewType(int position) {
        return visibleItems.get(position).getType();
    }

    public static abstract class ItemViewHolder {

        public final View view;

        public ItemViewHolder(View view) {
            this.view = view;
        }

        public abstract List<TextView> getTextViews();

        public abstract View getContentView();

        public abstract CheckBox getCheckBox();

        public abstract ImageView getIconView();

    }

}
