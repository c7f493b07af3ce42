package app.core;

import android.view.View;

class NegativeClickListener
	extends ThrottledClickListener
{

	/**
	 * The dialog for clicking.
	 */
	final FilterDialog3 dialog;

	/**
	 * Instantiates a new negative button click listener.
	 *
	 * @param dialog the dialog for clicking
	 */
	NegativeClickListener(FilterDialog3 dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClicked(View view)
	{
		// Code 1 makes FilterResultCallback apply no filter kind.
		dialog.finishWithFilter(1);
	}
}
