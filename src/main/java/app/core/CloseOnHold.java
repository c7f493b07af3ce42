/*
 * Closes the selection screen once the reset-status action, started from onResetStatus, reports
 * its result.
 */
package app.core;

class CloseOnHold implements ScanProcessCallbacks.OrderCallback {
	final SelectOrderPresenter presenter;

	CloseOnHold(SelectOrderPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onResult(Reservation order, Subscription3 packageState) {
		this.presenter.view.finish();
	}
}
