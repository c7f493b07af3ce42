/*
 * Adapter for the order selection list. It reads rows from the filtered visible items, reuses row
 * views through a holder kept in the view tag, and marks each row whose item id is in the
 * selection.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class OrderListAdapter extends FilterableListAdapter {

	private final LayoutInflater inflater;

	@Override
	public Labeled getItemAt(final int position) {
		return getOrderAt(position);
	}

	@Override
	public Object getItem(final int position) {
		return getOrderAt(position);
	}

	OrderListAdapter(Context ctx) {
		super(ctx);
		inflater = LayoutInflater.from(ctx);
	}

	@Override
	public int getCount() {
		// Reports zero rows while visibleItems is still null, before any items are set.
		return this.visibleItems == null ? 0 : this.visibleItems.size();
	}

	public OrderItem getOrderAt(int position) {
		return (OrderItem) this.visibleItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the order's id, which is also the key that isSelected checks.
		return ((OrderItem) this.visibleItems.get(position)).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SimpleItemView holder;
		// A row view is inflated only when none is recycled; the holder set up here is stored in
		// the tag so that reused rows skip the lookups and the hiding.
		if (convertView == null) {
			convertView = this.inflater.inflate(
					R.layout.stop_content_listitem_layout,
					parent, false);

			holder = new SimpleItemView(this.context, convertView);

			// Hide the views this list does not use
			holder.getIconView().setVisibility(View.GONE);
			holder.getIconView().setVisibility(View.GONE);
			holder.getInfoView().setVisibility(View.GONE);

			convertView.setTag(holder);
		} else {
			// Get viewHolder from existing view
			holder = (SimpleItemView) convertView.getTag();
		}
		OrderItem item = getOrderAt(position);
		// Both branches set the selection mark, since a recycled row may still carry the mark of
		// the item it showed before.
		if (item != null) {
			holder.bind(item);
			if (isSelected(getItemId(position))) {
				holder.markSelected();
			} else {
				holder.markUnselected();
			}
		}
		return convertView;
	}
}
