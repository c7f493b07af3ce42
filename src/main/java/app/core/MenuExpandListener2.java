/*
 * Lets a menu action view expand and collapse, and resets the adapter filter whenever it
 * collapses.
 */
package app.core;

import android.view.MenuItem;

class MenuExpandListener2 implements MenuItem.OnActionExpandListener
{
	final ClickTarget host;

	MenuExpandListener2(ClickTarget target)
	{
		this.host = target;
	}

	@Override
	public boolean onMenuItemActionExpand(MenuItem menuItem)
	{
		return true;
	}

	@Override
	public boolean onMenuItemActionCollapse(MenuItem item)
	{
		// Filters with a null query. The host is the listener told when filtering completes.
		host.adapter.getFilter().filter(null, host);
		return true;
	}
}
