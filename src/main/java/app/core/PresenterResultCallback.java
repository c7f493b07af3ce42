/*
 * Asks the host's presenter to open photos whenever any command bar item is clicked.
 */
package app.core;

class PresenterResultCallback implements CommandBar.CommandListener
{
	final ClickTarget host;

	PresenterResultCallback(ClickTarget target)
	{
		this.host = target;
	}

	@Override
	public void onCommand(CommandBarItem clicked)
	{
		((InventoryOverviewActions) host.presenter).openPhotos();
	}
}
