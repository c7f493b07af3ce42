/*
 * Relays the reset-status result, from the action ScanController2.requestSwap starts, unchanged to
 * the item callback's onConfirmed.
 */
package app.core;

class ResetCallback implements ScanProcessCallbacks.OrderCallback {
	final ScanController2 controller;
	final ActionDispatcher.ItemCallback callback;

	ResetCallback(ScanController2 controller, ActionDispatcher.ItemCallback callback) {
		this.controller = controller;
		this.callback = callback;
	}

	@Override
	public void onResult(Reservation order, Subscription3 packageState) {
		this.callback.onConfirmed(order, packageState);
	}
}
