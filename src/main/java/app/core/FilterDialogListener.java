/*
 * Handles the filter dialog result for OverviewFragment. The explicit selection is cleared first;
 * code 2 then resets to the default filter, and code 0 stores and applies the filter id read from
 * the bundle.
 */
package app.core;

import android.os.Bundle;

class FilterDialogListener implements ResultListener
{
	final OverviewFragment fragment;
	
	FilterDialogListener (OverviewFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onResult (final int resultCode, final Bundle data)
	{
		fragment.clearFilterState();
		switch (resultCode) {
			case 2:
				fragment.dismiss();
				break;
			case 0:
				fragment.saveFilterId(data.getInt("result.filter"));
				fragment.updateFilterIcon();
		}
	}
}
