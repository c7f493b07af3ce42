/*
 * Presenter-side scan listener. It turns the processor's question outcomes into confirmation
 * dialogs, each carrying a ScanRequest with the barcode and delivery, and turns a recorded scan
 * into an OK result for the calling activity. Cancelled and error outcomes do nothing here.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;

class ScanResultListener  implements ScanProcessCallbacks.ScanListener {
	final SelectOrderPresenter presenter;
	final String barcode;

	ScanResultListener(SelectOrderPresenter presenter, String barcode) {
		super();
		this.presenter = presenter;
		this.barcode = barcode;
	}

	@Override
	public void onCancelled() {
	}

	@Override
	public void onSelected(final Reservation delivery) {
		// Passes "1" as the new-status argument; the ScanRequest carries the barcode and delivery
		// that onChangeToHandled reads later.
		this.presenter.view.showChangeToHandledDialog(delivery.getPriority(), delivery.getStreet(),
				delivery.getLocale(), "1",
				this.presenter.new ScanRequest(null, barcode, delivery, null));
	}

	@Override
	public void onDismissed(final Reservation delivery) {
		// The reset question carries the same kind of ScanRequest, which onResetStatus or
		// onKeepStatus later reads.
		this.presenter.view.showResetDialog(delivery.getPriority(), delivery.getStreet(),
				delivery.getLocale(), this.presenter.new ScanRequest(null, barcode, delivery, null));
	}

	@Override
	public void onResult(final Reservation delivery, final Subscription3 packageState, final boolean isPaid) {
		// The waiting toast shows only for paid scans, and the result is returned in both cases.
		if (isPaid) {
			this.presenter.view.showWaitingToast();
		}

		// Propagate result to the calling activity
		final Intent returnIntent = new Intent();
		// The barcode extra is taken from the package state's status field, and the order id extra
		// from the delivery's createdAt value.
		returnIntent.putExtra("orderId", delivery.getCreatedAt());
		returnIntent.putExtra("orderType", delivery.getPriority());
		returnIntent.putExtra("barcode", packageState.getStatus());
		returnIntent.putExtra("packageType", packageState.getQuantity());
		returnIntent.putExtra("packageId", packageState.getEndTime());
		returnIntent.putExtra("status", packageState.getTier());
		returnIntent.putExtra("substatus", packageState.getChannel());
		this.presenter.view
				.setResultAndFinish(Activity.RESULT_OK, returnIntent);
	}

	@Override
	public void onError() {
	}
}
