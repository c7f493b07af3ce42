/*
 * Adapts the filtered stop list to a ListView. getView creates a holder through the factory only
 * when no recycled row is supplied and keeps it in the row's tag. On every call it rebinds the
 * stop, applies the selection state, the filter highlight and a fresh click listener. Item ids are
 * route ids, so selection follows the route id rather than the list position.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class RouteListAdapter extends FilterableListAdapter<RouteStop> {
	private final RouteItemFactory itemFactory;

	public RouteListAdapter(Context context, RouteItemFactory itemFactory) {
		super(context);
		this.itemFactory = itemFactory;
	}

	@Override
	public long getItemId(int positionInList) {
		return visibleItems.get(positionInList).getId();
	}

	@Override
	public View getView(int position, View rowView, ViewGroup parent) {
		View view = rowView;
		RouteStop item = visibleItems.get(position);

        // A recycled row keeps the holder stored in its tag; the factory's view type is consulted
        // only when a new row is built.
        if (view == null) {
            StopViewHolder2 viewHolder = itemFactory.createViewHolder(parent, itemFactory.getItemViewType(item));
			view = viewHolder.itemView;
			view.setTag(viewHolder);
		}
        if (item != null) {
            StopViewHolder2 viewHolder = (StopViewHolder2) view.getTag();
            viewHolder.bindStop(item);
            // Selection is looked up by route id, while hasSelection changes every row when
            // anything at all is selected.
            if (isSelected(getItemId(position))) {
                viewHolder.clearState();
			}else{
                viewHolder.hideLoading();
			}
			if (hasSelection()) {
                viewHolder.showLoading();
			}else{
                viewHolder.collapse();
			}
            viewHolder.setTitle(filterText);
            viewHolder.setActionClickListener(new RouteItemClickListener(this, position));
		}
		return view;
	}
}
