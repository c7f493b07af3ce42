/*
 * Closes the selection screen once the keep-handled action, started from onKeepHandled, reports
 * its result.
 */
package app.core;

class CloseOnResult implements ScanProcessCallbacks.OrderCallback {
	final SelectOrderPresenter presenter;

	CloseOnResult(SelectOrderPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onResult(Reservation order, Subscription3 packageState) {
		this.presenter.view.finish();
	}
}
