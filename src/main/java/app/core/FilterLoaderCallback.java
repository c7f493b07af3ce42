/*
 * Holds an inventory item and its list index until a dialog returns. The result code, item and
 * index then go to the host's presenter, and the result bundle is ignored.
 */
package app.core;

import android.os.Bundle;

class FilterLoaderCallback implements ResultListener
{
	final ClickTarget host;

	final DamageReport inventory;

	final int index;

	FilterLoaderCallback(ClickTarget target, DamageReport inventory, int index)
	{
		this.host = target;
		this.inventory = inventory;
		this.index = index;
	}

	@Override
	public void onResult(int resultCode, Bundle result)
	{
		((InventoryOverviewActions) host.presenter).updateInventoryAt(resultCode, inventory, index);
	}
}
