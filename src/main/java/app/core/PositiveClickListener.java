package app.core;

import android.view.View;

class PositiveClickListener extends ThrottledClickListener
{
	/**
	 * The dialog for clicking.
	 */
	final FilterDialog3 dialog;

	/**
	 * Instantiates a new positive button click listener.
	 *
	 * @param dialog the dialog for clicking
	 */
	PositiveClickListener(FilterDialog3 dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClicked(View view)
	{
		// Code 0 is the only one for which FilterResultCallback applies the chosen filter.
		dialog.finishWithFilter(0);
	}
}
