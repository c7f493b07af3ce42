/*
 * Remembers a chosen list option and shows its remark through the host's presenter once a dialog
 * closes.
 */
package app.core;

import android.os.Bundle;

class ItemResultCallback implements ResultListener
{
	final ClickTarget host;

	final ListOption selectedItem;

	ItemResultCallback(ClickTarget target, ListOption listOption)
	{
		this.host = target;
		this.selectedItem = listOption;
	}

	@Override
	public void onResult(int result, Bundle extras)
	{
		switch (result)
		{
			// Only result code zero acts, passing the option's label and true. The extras bundle
			// is never read.
			case 0:
				((InventoryOverviewActions) host.presenter).showRemark(selectedItem.getLabel(), true);
				break;
			default:
				break;
		}
	}
}
