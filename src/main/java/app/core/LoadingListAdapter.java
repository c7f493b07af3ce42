/*
 * Creates and binds list rows for LoadingListItem entries. createViewHolder inflates the row
 * layout and wraps it in a DefaultItemViewHolder, and bindViewHolder casts both arguments and
 * hands the item to that holder's inner bind.
 */
package app.core;

import kam.android.ids.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LoadingListAdapter extends ListItemDelegate {
    @Override
    public ItemAdapter3.ItemViewHolder createViewHolder(ViewGroup parent) {
        return this.createViewHolder2(parent);
    }

    @Override
    public void bindViewHolder(ItemAdapter3.ItemViewHolder holder, BaseItem item) {
        this.bindItem((DefaultItemViewHolder)holder, (LoadingListItem)item);
    }

    public LoadingListAdapter() {
        super(0);
    }

    public DefaultItemViewHolder createViewHolder2(ViewGroup parent) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params without attaching it.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.terminal_loading_listitem_layout, parent, false);
        return new DefaultItemViewHolder(parent.getContext(), itemView);
    }

    public void bindItem(DefaultItemViewHolder viewHolder, LoadingListItem item) {
        viewHolder.holder.bind(item);
    }
}
