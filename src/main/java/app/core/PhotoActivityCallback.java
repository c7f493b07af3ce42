/*
 * Saves the photo result through the host's presenter on any command bar click, whichever item it
 * is.
 */
package app.core;

class PhotoActivityCallback implements CommandBar.CommandListener
{
	final PhotoActivity2 host;

	PhotoActivityCallback(PhotoActivity2 target)
	{
		this.host = target;
	}

	@Override
	public void onCommand(CommandBarItem clicked)
	{
		((PhotoPresenter2)host.presenter).saveResult();
	}
}
