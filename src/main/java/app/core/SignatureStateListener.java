/*
 * Command bar callback for the signature screen: every command calls the presenter's onConfirm,
 * which exports only when a signature has been drawn.
 */
package app.core;

class SignatureStateListener implements CommandBar.CommandListener
{
	final SignatureFragment fragment;
	
	SignatureStateListener (SignatureFragment fragment)
	{
		this.fragment = fragment;
	}
	
	
	@Override
	public void onCommand (CommandBarItem item)
	{
		((SignaturePresenter)fragment.presenter).onConfirm();
	}
}
