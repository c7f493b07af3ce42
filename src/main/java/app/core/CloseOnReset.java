/*
 * Closes the selection screen once the keep-status action, started from onKeepStatus, reports its
 * result.
 */
package app.core;

class CloseOnReset implements ScanProcessCallbacks.OrderCallback {
	final SelectOrderPresenter presenter;

	CloseOnReset(SelectOrderPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onResult(Reservation order, Subscription3 packageState) {
		this.presenter.view.finish();
	}
}
