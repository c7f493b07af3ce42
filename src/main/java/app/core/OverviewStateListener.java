/*
 * Command bar callback for the overview screen: every command, whatever the item, asks the
 * fragment's presenter to load.
 */
package app.core;

class OverviewStateListener implements CommandBar.CommandListener
{
	final OverviewFragment fragment;
	
	OverviewStateListener (OverviewFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onCommand (CommandBarItem item)
	{
		((ChecklistTaskContract)fragment.presenter).load();
	}
}
