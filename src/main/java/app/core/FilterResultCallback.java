/*
 * Handles the filter dialog's outcome. It always tells the host that filtering begins, then acts
 * on the result code.
 */
package app.core;

import android.os.Bundle;

class FilterResultCallback implements ResultListener
{
	final ClickTarget host;

	FilterResultCallback(ClickTarget target)
	{
		this.host = target;
	}

	@Override
	public void onResult(int resultCode, Bundle result)
	{
		host.beginFilter();
		// result codes of the filter dialog: 0 positive, 1 negative, 2 neutral
		switch (resultCode)
		{
			case 0:
				ClickTarget.applyFilterKind(host, result.getInt("result.filter"));
				host.updateFilterIcon();
				break;
			// A neutral result reopens the dialog. A negative or unknown code does nothing beyond
			// beginFilter.
			case 2:
				host.showFilterDialog();
				break;
			default:
				break;
		}
	}
}
