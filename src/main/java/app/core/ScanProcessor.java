/*
 * Processes barcode scans against the selected order. A scan is cancelled when there are no
 * scanned orders and rejected as an error when the selection or the busy state does not allow it.
 * For an order whose street value is "3" it turns into a dialog question; for any other order it
 * is recorded as a package scan and the result goes to the listener. The four status actions load
 * the order by id and record the package scan; reset and change-to-handled also recalculate the
 * status and update the order's stop. The selected order id is static, so all processor instances
 * share it.
 */
package app.core;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ScanProcessor implements ScanProcessCallbacks {
	private final DataStore2.ChainTable orders;
	private final DataStore2.LoadCounter packages;
	private final DataStore2.ListStore stops;
	private final OrderStatusCalculator handled = new OrderStatusCalculator();
	private final OrderStateUpdater stateUpdater = new OrderStateUpdater();

	private static final Logger log = LoggerFactory.getLogger(ScanProcessor.class);

	/**
	 * Static, so a selection made on one processor, such as the presenter's, is seen by
	 * processScan on any other, such as ScanController2's; null means nothing is selected.
	 */
	private static Long selectedOrderId = null;

	private final OrderRepository2 repo;

	public ScanProcessor(final DataStore2 store) {
		this.orders = store.getChainTable();
		this.packages = store.getLoadCounter();
		this.stops = store.getListStore();
		this.repo = new OrderRepository2(store);
	}

	@Override
	public void processScan(boolean notify, boolean isBusy, String remoteNodeId, final ScanListener listener) {
		if (!repo.hasOrders()) {
			listener.onCancelled();
			return;
		}
		// The scan fails when nothing is selected, when isBusy is false, or when notify is set and
		// more than one order exists. Example: the presenter passes notify false and isBusy true,
		// so only a missing selection fails; ScanController2 with two orders always fails, because
		// it passes notify true.
		if (getSelectedOrderId() == null || !isBusy || (repo.getOrderIds().size() > 1 && notify)) {
			listener.onError();
			return;
		}
		final Reservation delivery = orders.getOrderStatus(getSelectedOrderId());
		// Here the scan only leads to a question. When the count of scanned statuses reaches the
		// order's sort index, the listener is asked to change the order to handled; otherwise it
		// is asked to reset. Example: sort index 3 with 3 scanned calls onSelected, and with 2
		// scanned it calls onDismissed.
		if (delivery.getStreet().equals("3")) {
			final long scannedCount = packages.countScannedStatuses(delivery.getBookingId());
			if (scannedCount >= delivery.getSortIndex()) {
				log.debug("All packages of Order {}/{} with status, ask to change Order status from hindrance to handled.", delivery.getBookingId(), delivery.getOrderNumber());
				listener.onSelected(delivery);
			} else if (scannedCount < delivery.getSortIndex()) {
				log.debug("Not all packages of Order {}/{} with status, ask to reset Order status.", delivery.getBookingId(), delivery.getOrderNumber());
				listener.onDismissed(delivery);
			}
		} else {
			// Records the package scan first, then recalculates the delivery's status; the paid
			// flag passed on is the result of SessionUtils.resumeIfPaused.
			final Subscription3 packageState = repo.scanPackage(remoteNodeId, delivery);
			handled.calculateStatus(delivery);
			log.debug("Scan request for Package {}/{} processed.", packageState.getEndTime(), packageState.getStatus());
			listener.onResult(delivery, packageState, SessionUtils.resumeIfPaused());
		}
	}

	@Override
	public void keepStatus(final long orderId, final String remoteNodeId, final OrderCallback callback) {
		log.debug("Do not reset Order status.");
		// Keeping the status does the same as keepHandled: it records the scan without
		// recalculating anything or touching the stop.
		keepHandled(orderId, remoteNodeId, callback);
	}

	@Override
	public void resetStatus(final long orderId, final String remoteNodeId, final OrderCallback callback) {
		log.debug("Reset Order status.");

		final Reservation delivery = orders.getOrderStatusById(orderId);
		final Subscription3 packageState = repo.scanPackage(remoteNodeId, delivery);

		// Unlike keepHandled, both reset and change-to-handled recalculate the status and update
		// the stop before the callback runs.
		markHandled(delivery);

		callback.onResult(delivery, packageState);
	}

	/**
	 * Recalculates the delivery status, then has the state updater rebuild the delivery's stop (the
	 * stop of its stop status, STOP_STATUS_ID) with true.
	 */
	private void markHandled(Reservation delivery) {
		handled.calculateStatus(delivery);
		stateUpdater.update(stops.getStopStatus(delivery.getUpdatedAt()).getStopId(), true);
	}

	@Override
	public void keepHandled(final long orderId, final String remoteNodeId, final OrderCallback callback) {
		log.debug("Do not change Order status to handled.");

		final Reservation delivery = orders.getOrderStatusById(orderId);
		final Subscription3 packageState = repo.scanPackage(remoteNodeId, delivery);

		callback.onResult(delivery, packageState);
	}


	@Override
	public void changeToHandled(final long orderId, final String remoteNodeId, final OrderCallback callback) {
		log.debug("Change Order status to handled.");

		final Reservation delivery = orders.getOrderStatusById(orderId);
		final Subscription3 packageState = repo.scanPackage(remoteNodeId, delivery);

		markHandled(delivery);

		callback.onResult(delivery, packageState);
	}

	public Long getSelectedOrderId() {
		return selectedOrderId;
	}

	private void setSelectedOrderId(Long selectedOrderId) {
		this.selectedOrderId = selectedOrderId;
	}

	@Override
	public void selectOrder(Long selectedOrderId) {
		setSelectedOrderId(selectedOrderId);
	}
}
