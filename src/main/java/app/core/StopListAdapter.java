/*
 * List adapter with two row kinds over a filterable list of session states: items in a terminal
 * state are bound as stop rows, and the rest as package rows. Each kind has its own layout and
 * view holder. The holder is cached in the row's tag so recycled rows skip inflation, and the
 * view-type methods keep ListView from reusing a row of one kind for the other. Rows show their
 * selection, enable the context menu only while a selection exists, and highlight filter matches.
 * Context-menu clicks reach ItemActionListener through StopClickListener or OrderClickListener.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class StopListAdapter extends FilterableListAdapter<AbstractSessionState>{
    private final LayoutInflater inflater;
    /**
     * Package-visible so the click listeners can read it when a click happens. While it is null,
     * binding attaches no context-menu click handler.
     */
    ItemActionListener listener;

    public StopListAdapter(final Context context) {
        super(context);

        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Scans only the visible, filtered items and matches on both code and row id, where the row id
     * is the item's timestamp. The first match wins, and null is returned when nothing matches.
     */
    public AbstractSessionState findItem(final int location, final long pk){
        for (int i = 0; i < this.visibleItems.size(); i++) {
            if(this.getItemAt(i).getCode() == location && this.getItemId(i) == pk){
                return this.visibleItems.get(i);
            }
        }

        return null;
    }

    @Override
    public long getItemId(final int position) {
        // The row id is the item's timestamp; findItem and the selection checks key on it together
        // with the code.
        return this.visibleItems.get(position).getTimestamp();
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of values getItemViewType returns, 0 and 1.
        return 2;
    }

    @Override
    public int getItemViewType(final int position) {
        // 0 is a terminal-state item, bound as a StopItem; 1 is any other item, bound as a
        // PackageItem.
        return this.visibleItems.get(position).isTerminalState() ? 0 : 1;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        final int type = this.getItemViewType(position);

        final AbstractSessionState entity = this.getItemAt(position);
        switch (type) {
            case 0:
                // These casts assume that terminal-state items are StopItems and all others
                // PackageItems; any other subtype throws ClassCastException.
                return this.bindStopView((StopItem) entity, position, convertView, parent);
            case 1:
                return this.bindOrderView((PackageItem) entity, position, convertView, parent);
        }
        return null;
    }

    public void setListener(final ItemActionListener listener) {
        this.listener = listener;
    }

    private View bindStopView(final StopItem item, final int position, final View convertView, final ViewGroup parent) {
        View view;
        StopViewHolder holder;

        if (convertView == null) {

            view = this.inflater.inflate(R.layout.stop_content_listitem_layout, parent, false);
            holder = new StopViewHolder(this.context, view);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (StopViewHolder) view.getTag();
        }

        // A null item leaves the row as it was inflated or recycled.
        if (item != null) {
            // A new listener is set on each bind because a recycled row may now show a different
            // position.
            if (this.listener != null) {
                holder.getContextMenuButton().setOnClickListener(new StopClickListener(this, position));
            }

            holder.bind(item);

            // Selection is looked up by the item's code plus its row id, the timestamp.
            holder.setSelected(this.isSelectedAt(item.getCode(), this.getItemId(position)));
            holder.setContextMenuEnabled(this.hasSelection());

            // MatchHighlighter
            highlightMatches(holder.getOrderNumber());
            highlightMatches(holder.getName());
        }
        return view;
    }

    private View bindOrderView(final PackageItem entity, final int position, final View convertView, final ViewGroup parent) {
        View view;
        PackageViewHolder holder;
        if (convertView == null) {
            view = this.inflater.inflate(R.layout.order_content_listitem_layout, parent, false);
            holder = new PackageViewHolder(this.context, view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (PackageViewHolder) convertView.getTag();
        }
        if (this.listener != null) {
            holder.contextMenuButton.setOnClickListener(new OrderClickListener(this, position));
        }

        holder.bind(entity);
        holder.setSelected(isSelectedAt(entity.getCode(), getItemId(position)));
        holder.setContextMenuEnabled(hasSelection());

        // MatchHighlighter
        this.highlightMatches(holder.getDescription());

        return view;
    }

    /**
     * Receives context-menu clicks together with the row's adapter position.
     */
    public interface ItemActionListener {
        void onStopClicked(int position);

        void onOrderClicked(int position);
    }
}
