package app.core;

import android.content.Intent;

/**
 * Listener for click events corresponding to a single cancellation reason.
 *
 */
class LogoutTaskListener implements LogoutReasonClickListener {
	final LogoutPresenterImpl presenter;

	LogoutTaskListener(LogoutPresenterImpl presenter) {
		this.presenter = presenter;
	}

	// ------- LogoutReasonClickListener methods ---------------------------------------------------------------

	@Override
	public void onReasonClicked(LogoutReason reason) {
		Intent taskIntent = reason.getIntent();

		// Clicks on reasons without an intent are ignored. A click on one with an intent cancels
		// the logout and passes that intent on.
		if(taskIntent != null) {
			presenter.approvalListener.onCancelled(taskIntent);
		}
	}
}
