/*
 * Click handler for the delete button: it empties the owning SignatureView, then notifies that
 * view's change listener if one is set.
 */
package app.core;

import android.view.View;

class ClearClickListener implements View.OnClickListener
{

	final SignatureView owner;

	ClearClickListener( SignatureView owner )
	{
		this.owner = owner;
	}

	@Override
	public void onClick( android.view.View v )
	{
		owner.clear();

		if ( owner.changeListener != null )
		{
			owner.changeListener.onSignatureCleared();
		}
	}
}
