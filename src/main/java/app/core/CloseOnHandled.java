/*
 * Closes the selection screen once the change-to-handled action reports its result, ignoring the
 * delivery and package state.
 */
package app.core;

class CloseOnHandled implements ScanProcessCallbacks.OrderCallback {
	final SelectOrderPresenter presenter;

	CloseOnHandled(SelectOrderPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onResult(Reservation order, Subscription3 packageState) {
		this.presenter.view.finish();
	}
}
