/*
 * Applies an update to a known order. It checks the status, saves the container once, gives the
 * fresh stop the container key and picks an OrderUpdateStrategy from the working status of the
 * order's reservation. The chosen strategy gets the incoming session, the importer's stored order
 * and whether the stop id changed.
 */
package app.core;

import android.text.TextUtils;

import java.util.concurrent.Callable;

class UpdateTask implements Callable {

	final OrderUpdateImporter importer;
	final OrderSession input;
	final Stop stop;

    UpdateTask(
			final OrderUpdateImporter importer,
			final OrderSession input, final Stop stop) {
		this.importer = importer;
		this.input = input;
		this.stop = stop;
	}

	@Override
	public Object call() {
		return applyUpdate();
	}

	public RuleResult2 applyUpdate() {
		final OrderUpdateStrategy strategy;
		final MediaItem order = input.getOrder();
		final String status = order.getExtra();

		// An empty status, or one in the pending or completed lists, passes; for example, "300"
		// throws.
		if (!TextUtils.isEmpty(status) &&
			!OrderStops.pendingStatuses().contains(status) &&
			!OrderStops.completedStatuses().contains(status)) {
			throw new RuleException(String.format("Unexpected status %s received" +
												  " in update telegram.",
												  status));
		}

		final DeviceInfo3 queryData = input.getPickupInfo();

		if (!input.isChanged()) {
			importer.stopStore.saveContainer(queryData);
			input.setChanged(true);
		}

		// Every strategy gets a stop that already carries the container key.
		stop.setContainerId(input.getPickupInfo().getUpdatedAt().longValue());
		final String cadisId = order.getPath();
		// Working status 1 or 2 means the order is in process.
		final Reservation inProcess = importer.findOrderByCadisId(cadisId);
		final int workingStatus;

		if (inProcess == null) {
			OrderUpdateImporter.LOG.trace("No Order with cadisId={} found in process.", cadisId);
			final Reservation sleeping = importer.findOrder(cadisId);

			// A reservation with a non-zero working status picks the handler: 4 uses
			// BlockingUpdateHandler, 5 uses OrderMoveHandler, 6 ignores the update and returns
			// null, and anything else throws. No reservation, or status 0, counts as unprocessed.
			if (sleeping != null && sleeping.getInfantCount() != 0) {
				workingStatus = sleeping.getInfantCount();

				switch (workingStatus) {
					case 4:
						strategy = new BlockingUpdateHandler();
						break;
					case 5:
						strategy = new OrderMoveHandler();
						break;
					case 6:
						OrderUpdateImporter.LOG.info("Ignore update as Order with cadisId={} is already " +
													 "completed.", cadisId);
						return null;
					default:
						throw new RuleException(
                                String.format("Unexpected " +
											  "working status %d for Order in process.",
                                              workingStatus));
				}
			} else {
				OrderUpdateImporter.LOG.debug("Found unprocessed Order with cadisId={}.", cadisId);
				strategy = new OrderUpdateHandler();
			}
		} else {

			workingStatus = inProcess.getInfantCount();

			// For an order in process, 1 uses InProcessUpdateHandler, 2 uses OrderAttachHandler,
			// and anything else throws.
			switch (workingStatus) {
				case 1:
					strategy = new InProcessUpdateHandler();
					break;
				case 2:
					strategy = new OrderAttachHandler();
					break;
				default:
                    throw new RuleException(
							String.format("Unexpected " +
										  "working status %d for Order in process.",
										  workingStatus));
			}
		}

		// hasStopIdChanged compares the stored order's mime type with the incoming one.
		return strategy.handle(input, importer.order, importer.hasStopIdChanged(order), stop);
	}
}
