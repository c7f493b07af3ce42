/*
 * Relays the change-to-handled result, from the action ScanController2.requestCancel starts,
 * unchanged to the item callback's onConfirmed.
 */
package app.core;

class HandledCallback  implements ScanProcessCallbacks.OrderCallback {
	final ScanController2 controller;
	final ActionDispatcher.ItemCallback callback;

	HandledCallback(ScanController2 controller, ActionDispatcher.ItemCallback callback) {
		this.controller = controller;
		this.callback = callback;
	}

	@Override
	public void onResult(Reservation order, Subscription3 packageState) {
		this.callback.onConfirmed(order, packageState);
	}
}
