/*
 * Reset callback for the pinned list item; it resets the overview filter through the fragment's
 * dismiss.
 */
package app.core;

class FilterResetListener implements Refreshable
{
	final OverviewFragment fragment;
	
	FilterResetListener (OverviewFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void refresh ()
	{
		fragment.dismiss();
	}
}
