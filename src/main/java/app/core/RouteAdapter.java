/*
 * Shows the adapter's visible route stops in rows built by a RouteItemFactory, and each stop
 * reports its own view type. Row taps go through RouteCheckListener and action taps through
 * RouteRemoveListener. Drag moves reported by the touch callback swap entries in visibleItems and
 * notify the list.
 */
package app.core;

import android.view.ViewGroup;

import java.util.Collections;

public class RouteAdapter<T extends RouteStop> extends FilterableAdapter<StopViewHolder2<T>, T> implements ItemDragCallback {
    private final RouteItemFactory routeFactory;

    public RouteAdapter(RouteItemFactory routeFactory) {
        super();
        this.routeFactory = routeFactory;
    }

    @Override
    public long getItemId(int position) {
        return visibleItems.get(position).getId();
    }

    @Override
    public StopViewHolder2<T> onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type i goes to the factory unchanged; RouteViewHolderFactory inflates it as a
        // layout resource.
        StopViewHolder2 holder = routeFactory.createViewHolder(viewGroup, i);
        holder.setDetailsClickListener(new RouteCheckListener(this, holder));
        holder.setActionClickListener(new RouteRemoveListener(this, holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(StopViewHolder2<T> holder, int position) {
        holder.bindStop(visibleItems.get(position));
    }

    @Override
    public boolean onItemMoved(int pos1, int pos2) {
        Collections.swap(visibleItems, pos1, pos2);
        notifyItemMoved(pos1, pos2);
        return true;
    }

    @Override
    public int getItemViewType(int position) {
        return visibleItems.get(position).getViewType(routeFactory);
    }

    @Override
    public void onItemSelected(int position) {
    }
}
