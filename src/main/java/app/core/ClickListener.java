/*
 * Opens the host's filter dialog each time the attached view is clicked.
 */
package app.core;

import android.view.View;

class ClickListener implements View.OnClickListener
{
	final ClickTarget host;

	ClickListener(ClickTarget target)
	{
		this.host = target;
	}

	@Override
	public void onClick(View v)
	{
		host.showFilterDialog();
	}
}
