package app.core;

import android.view.View;

class NeutralClickListener extends ThrottledClickListener
{
	/**
	 * The dialog for clicking.
	 */
	final FilterDialog3 dialog;

	/**
	 * Instantiates a new neutral button click listener.
	 *
	 * @param dialog the dialog for clicking
	 */
	NeutralClickListener(FilterDialog3 dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClicked(View view)
	{
		// Code 2 makes FilterResultCallback reopen the filter dialog.
		dialog.finishWithFilter(2);
	}
}
