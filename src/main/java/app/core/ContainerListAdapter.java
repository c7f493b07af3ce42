/*
 * Supplies rows for the container list from the ContainerInfo list given to setContainers. Rows
 * are recycled through a ViewHolder kept in the row's tag. Each bind sets the name and, by status,
 * shows an indicator or a transparency overlay. It picks the icon from the working state table and
 * falls back to the code-based shortcut icon.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class ContainerListAdapter extends BaseAdapter {
	/**
	 * Caches a row's child views so that recycled rows skip findViewById.
	 */
	public static class ViewHolder {
		public ImageView statusImage;
		public TextView nameText;
		public View statusIndicator;
		public View transparency;
	}
	private final Context context;
	private List<ContainerInfo> containers;
	public ContainerListAdapter(Context context) {
		this.context = context;
	}
	public int getCount() {
		// No list set yet counts as zero rows, so the list starts empty.
		return this.containers == null ? 0 : this.containers.size();
	}
	public Object getItem(int position) {
		return getContainer(position);
	}
	public ContainerInfo getContainer(int position) {
		return this.containers.get(position);
	}
	public long getItemId(int position) {
		return this.containers.get(position).getId();
	}
	public View getView(int position, View view, ViewGroup parent) {
		View rowView = view;
		// Only a new row is inflated and given a holder; a recycled row keeps the holder already
		// in its tag.
		if (rowView == null) {
			rowView = LayoutInflater.from(this.context).inflate(R.layout.scanned_item_selection_listitem_layout,parent,false);

			ViewHolder viewHolder = new ViewHolder();
			viewHolder.statusImage = (ImageView) rowView.findViewById(R.id.scanned_item_selection_listitem_imgContainerStatus);
			viewHolder.nameText = (TextView) rowView.findViewById(R.id.scanned_item_selection_listitem_txtContainerName);
			viewHolder.statusIndicator = rowView.findViewById(R.id.scanned_item_selection_listitem_cntStatusIndicator);
			viewHolder.transparency = rowView.findViewById(R.id.scanned_item_selection_listitem_cntTransparency);
			rowView.setTag(viewHolder);
		}
		ViewHolder holder = (ViewHolder) rowView.getTag();
		ContainerInfo container = getContainer(position);
		if(container != null) {
			Resources resources = this.context.getResources();
			holder.nameText.setText(container.getName());

			// Status 1 shows the indicator, 0 hides both views, and 2 or 3 shows the overlay; any
			// other value leaves both views as the recycled row had them.
			switch(container.getStatus()) {
			case 1:
				holder.transparency.setVisibility(View.GONE);
				holder.statusIndicator.setVisibility(View.VISIBLE);
				break;
			case 0:
				holder.transparency.setVisibility(View.GONE);
				holder.statusIndicator.setVisibility(View.INVISIBLE);
				break;
			case 2:
			case 3:
				holder.transparency.setVisibility(View.VISIBLE);
				holder.statusIndicator.setVisibility(View.INVISIBLE);
				break;
			}
			int resourceId = WorkingStateResources.getWorkingStateIconResId(1,container.getStatus());
			// A result of zero or less means no working state icon, so the icon is looked up from
			// the container code instead.
			if(resourceId <= 0) {
				resourceId = DetailResources.ShortcutIconResources.getIconResId(container.getCode());
			}
			if (resourceId > 0)  {
				Drawable img = resources.getDrawable(resourceId);
				holder.statusImage.setImageDrawable(img);
			}
			else {
				// Clearing the image keeps a recycled row from showing the previous container's
				// icon.
				holder.statusImage.setImageDrawable(null);
			}
		}
		return rowView;
	}
	void setContainers(List<ContainerInfo> containers) {
		this.containers = containers;
	}
}
