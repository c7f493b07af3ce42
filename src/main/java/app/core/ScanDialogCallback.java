/*
 * Adapts the scan listener to the dispatcher's item actions by forwarding each outcome unchanged.
 * Only onError adds something, the barcode captured at construction, because the listener's
 * onError carries no arguments.
 */
package app.core;

class ScanDialogCallback
		implements ScanProcessCallbacks.ScanListener {
	final ScanController2 controller;
	final ActionDispatcher.ItemActions itemActions;
	final String barcode;

	ScanDialogCallback(ScanController2 controller, ActionDispatcher.ItemActions itemActions, String barcode) {
		this.controller = controller;
		this.itemActions = itemActions;
		this.barcode = barcode;
	}

	@Override
	public void onCancelled() {
		itemActions.onCancelled();
	}

	@Override
	public void onSelected(Reservation order) {
		itemActions.onSelected(order);
	}

	@Override
	public void onDismissed(Reservation order) {
		itemActions.onDismissed(order);
	}

	@Override
	public void onResult(Reservation order, Subscription3 packageState, boolean isPaid) {
		itemActions.onResult(order, packageState, isPaid);
	}

	@Override
	public void onError() {
		itemActions.onError(barcode);
	}
}
