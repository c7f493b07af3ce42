/*
 * Contract for scan processing: processScan reports its outcome through a ScanListener, and four
 * status actions each report the delivery and package state through an OrderCallback. selectOrder
 * sets the order that processScan works on.
 */
package app.core;

public interface ScanProcessCallbacks {

	public interface ScanListener {

		void onCancelled();

		void onSelected(final Reservation delivery);

		void onDismissed(final Reservation delivery);

		void onResult(final Reservation delivery, final Subscription3 packageState, final boolean isPaid);

		void onError();
	}

	void processScan(final boolean reset, final boolean state, String remoteNodeId, final ScanListener listener);

	public interface OrderCallback {

		void onResult(final Reservation delivery, final Subscription3 packageState);
	}

	void keepStatus(final long orderId, final String remoteNodeId, final OrderCallback callback);

	void resetStatus(final long orderId, final String remoteNodeId, final OrderCallback callback);

	void keepHandled(final long orderId, final String remoteNodeId, final OrderCallback callback);

	void changeToHandled(final long orderId, final String remoteNodeId, final OrderCallback callback);

	void selectOrder(Long selectedOrderId);
}
