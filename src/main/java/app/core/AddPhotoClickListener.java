/*
 * Forwards a click to the host photo activity's presenter, which asks for a new photo to be
 * captured.
 */
package app.core;

import android.view.View;

class AddPhotoClickListener implements View.OnClickListener
{
	final PhotoActivity2 host;

	AddPhotoClickListener(PhotoActivity2 target)
	{
		this.host = target;
	}

	@Override
	public void onClick(View v)
	{
		((PhotoPresenter2)host.presenter).onAddPhotoClicked();
	}
}
