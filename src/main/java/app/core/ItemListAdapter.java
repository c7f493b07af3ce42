/*
 * Filterable list adapter that hands row typing and holder creation to a ViewTypeFactory. On each
 * getView it rebinds the holder with the item, selection state, menu state and filter text. A
 * holder is stored as the row view's tag the first time its row is inflated and is reused after
 * that. Selection is keyed by an item's count together with its id, and findItem uses the same
 * pair to look an item up. The remaining methods are thin aliases over the base class's filter and
 * selection API.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import java.util.List;

public class ItemListAdapter extends FilterableListAdapter<ListItemSource> {

    private final ViewTypeFactory viewTypeFactory;

    public ItemListAdapter(Context context, ViewTypeFactory viewTypeFactory) {
        super(context);
        this.viewTypeFactory = viewTypeFactory;
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    @Override
    public int getItemViewType(int position) {
        // The item is given the factory and returns its own row type.
        return items.get(position).applyFilter(viewTypeFactory);
    }

    @Override
    public int getViewTypeCount() {
        return viewTypeFactory.getViewTypeCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ListItemSource item = items.get(position);
        // Only a new row gets a holder; a recycled convertView already carries one in its tag, of
        // the type that ListView matched through getItemViewType.
        if (view == null) {
            BaseViewHolder contentView = viewTypeFactory.createViewHolder(parent,
                getItemViewType(position));
            view = contentView.itemView;
            view.setTag(contentView);
        }

        if (item != null) {
            BaseViewHolder contentView = (BaseViewHolder) view.getTag();
            contentView.bind(item);

            // A row counts as selected only when both its count and its id match the selection.
            if (isSelectedAt(getItemAt(position).getCount(), getItemId
                (position))) {
                contentView.showSelected();
            } else {
                contentView.showUnselected();
            }

            // While any selection exists, the row menus are disabled.
            if (hasSelection()) {
                contentView.disableMenu();
            } else {
                contentView.enableMenu();
            }

            contentView.setFilterText(filterText);
            // A new listener is made on each bind so that it carries this row's current position.
            contentView.setMenuClickListener(new ItemClickListener9(this,position));
        }
        return view;
    }

    public ListItemSource findItem(int count, long id) {
        for (int i = 0; i < items.size(); i++) {
            if (getItemAt(i).getCount() == count && getItemId(i) == id) {
                return items.get(i);
            }
        }
        return null;
    }

    // The stop process screen (StopProcessActivity) reads the filter and the selection under
    // these names.

    public ItemFilter2<ListItemSource> getActiveFilter() {
        return getItemMatcher();
    }

    public void applyFilter(ItemFilter2<ListItemSource> filter) {
        setItemMatcher(filter);
    }

    public void setOwner(Filter.FilterListener owner) {
        setFilterListener(owner);
    }

    public boolean isSelectionActive() {
        return hasSelection();
    }

    public int getSelectionCode() {
        return getSelectedPosition();
    }

    public List<Long> getSelectedItems() {
        return getSelectionIds();
    }

    public int getSelectedCount() {
        return getSelectionCount();
    }

    public void restoreSelection(int selectionCode, List<Long> ids) {
        setSelectionIds(selectionCode, ids);
    }
}
