/*
 * Opens the details of the inventory item at the clicked position, looked up in the host's
 * adapter, through the host's presenter.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener6 extends ThrottledItemClickListener
{
	final ClickTarget host;

	ItemClickListener6(ClickTarget target)
	{
		this.host = target;
	}

	@Override
	public void handleItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		((InventoryOverviewActions) host.presenter).showInventoryDetails(host.adapter.getItemAt(position));
	}
}
