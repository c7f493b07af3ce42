/*
 * Finds or creates the stop an incoming order belongs to, updates that stop's state and sets it as
 * the session header. For completed orders it also records a reservation. The order's status
 * string picks the path: a completed status searches processed stops, while an empty or pending
 * one searches unprocessed stops and may mark the order synced. Each path tries a matching stop,
 * then an incomplete stop, then falls back to OrderSync's fresh stop, and throws when a search
 * finds more than one. The result carries the order and the synced flag, with a null rule result.
 */
package app.core;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.core.Observable;
import app.core.OperatorSingle;
import app.core.OperatorTake;
import app.core.OnSubscribeMap;
import app.core.OnSubscribeLift;
import app.core.OperatorToObservableList;
import app.core.BlockingObservable;
import app.core.UtilityFunctions;

class SyncTask implements Callable {

	/**
	 * syncer supplies the stores and helpers that do the saving; cadisStopId and cadisId are the
	 * order's mime type and path as OrderSync read them.
	 */
	final OrderSync syncer;
	final MediaItem order;
	final OrderSession input;
	final String cadisStopId;
	final Stop stop;
	final String cadisId;

	SyncTask(final OrderSync syncer,
			 final MediaItem order,
			 final OrderSession input,
			 final String cadisStopId,
			 final Stop stop,
			 final String cadisId) {
		this.syncer = syncer;
		this.order = order;
		this.input = input;
		this.cadisStopId = cadisStopId;
		this.stop = stop;
		this.cadisId = cadisId;
	}

	@Override
	public Object call() {
		return attachOrder();
	}

	/**
	 * Validates the status, saves the container once and chooses head by path. It then flushes the
	 * session with head and, when saveToLink is set, saves the reservation linking the order to
	 * the stop status record in returned.
	 */
	public OrderSync.SyncResult attachOrder() {

		final String value = order.getExtra();
		final DeviceInfo3 queryData = input.getPickupInfo();

		// The container is saved at most once per session.
		if (!input.isChanged()) {
			syncer.containerStore.saveContainer(queryData);
			input.setChanged(true);
		}

		// saveToLink and returned are only set on the completed path, so only completed orders get
		// a reservation, and it has working status 4.
		boolean saveToLink = false;
		boolean synchronised = false;
		OptionalRecord returned = null;
		Stop head;

		// The completed path takes a non-empty status not in pendingStatuses, such as "710" or
		// "510"; any other such status, such as "300", throws.
		if (!TextUtils.isEmpty(value) &&
			!OrderStops.pendingStatuses().contains(value)) {

			if (!OrderStops.completedStatuses().contains(value)) {
				final String message =
						String.format("Unexpected status %s received in data " +
									  "synchronisation.", value);
				throw new RuleException(message);
			}

			// Collects the matching processed stops into a list.
			final Observable stopQuery = syncer.routeStore.getStopsByOrderAndStatus(cadisStopId, 1);
			final OperatorToObservableList stopLists = OperatorToObservableList.Holder.INSTANCE;
			final Observable stopListed = Observable.create(new OnSubscribeLift(stopQuery.onSubscribe, stopLists));
			final BlockingObservable stopBlocking = new BlockingObservable<>(stopListed);
			final ArrayList stopDefault = new ArrayList<>();
			final Observable stopSource = stopBlocking.o;
			final UtilityFunctions.Identity stopIdentity = UtilityFunctions.Identity.INSTANCE;
			final Observable stopMapped = Observable.create(new OnSubscribeMap(stopSource, stopIdentity));
			final OperatorTake stopFirst = new OperatorTake<>(1);
			final Observable stopLimited = Observable.create(new OnSubscribeLift(stopMapped.onSubscribe, stopFirst));
			final OperatorSingle stopFallback = new OperatorSingle<>(stopDefault);
			final List<Stop> inStops =
					(List<Stop>) stopBlocking.blockForSingle(Observable.create(new OnSubscribeLift(stopLimited.onSubscribe, stopFallback)));
			// At most one processed stop is allowed: none falls through to the incomplete search,
			// and two or more throw.
			final int size = inStops.size();

			if (size == 0) {
				OrderSync.LOG.debug("No attachable Stop found for {}, check if incomplete " +
									"stop exists.", cadisStopId);
				// Collects the matching incomplete stops into a list.
				final Observable incompleteQuery = syncer.routeStore.getStopsWithStatus(cadisStopId, 1);
				final OperatorToObservableList incompleteLists = OperatorToObservableList.Holder.INSTANCE;
				final Observable incompleteListed = Observable.create(new OnSubscribeLift(incompleteQuery.onSubscribe, incompleteLists));
				final BlockingObservable incompleteBlocking = new BlockingObservable<>(incompleteListed);
				final ArrayList incompleteDefault = new ArrayList<>();
				final Observable incompleteSource = incompleteBlocking.o;
				final UtilityFunctions.Identity incompleteIdentity = UtilityFunctions.Identity.INSTANCE;
				final Observable incompleteMapped = Observable.create(new OnSubscribeMap(incompleteSource, incompleteIdentity));
				final OperatorTake incompleteFirst = new OperatorTake<>(1);
				final Observable incompleteLimited = Observable.create(new OnSubscribeLift(incompleteMapped.onSubscribe, incompleteFirst));
				final OperatorSingle incompleteFallback = new OperatorSingle<>(incompleteDefault);
				final List<Stop> outStops = (List<Stop>) incompleteBlocking
					.blockForSingle(Observable.create(new OnSubscribeLift(incompleteLimited.onSubscribe, incompleteFallback)));

				final int outSize = outStops.size();

				// With neither processed nor incomplete stops, the fresh stop becomes head.
				if (outSize == 0) {
                    OrderSync.LOG.debug("No attachable incomplete Stop found for {}, create new " +
										"Stop.", cadisStopId);
					head = stop;

					// A bitrate, when present, becomes the stop's planned position; otherwise the
					// position stays null as newStopFromOrder left it.
					if (order.getBitrate() != null) {
						head.setPosition(order.getBitrate());
                        OrderSync.LOG.debug("Planned schedule for Stop {}/{} on position {}.",
											head.getId(),
                                            head.getCadisStopId(), head
												.getPosition());
					}

					// The stop takes the container key and is saved before createStopLink reads
					// its id. The link gets code "3" and status 4.
					head.setContainerId(queryData.getUpdatedAt()
							   .longValue());
					syncer.stopStore.saveStop(head);
					returned = syncer.createStopLink(head, "3", 4);
					saveToLink = true;
				} else {

					// More than one incomplete stop throws; exactly one is reused, with its
					// existing status record as the link target.
					if (outSize != 1) {
						throw new RuleException(String.format("%d incomplete processed" +
															  " attachable " +
															  "Stops found.", outSize));
					}

                    OrderSync.LOG.debug("Attachable incomplete Stop found for {}.", cadisStopId);
					head = outStops.get(0);
					returned = syncer.routeStore.getStopStatusById(head.getId()
													.longValue());
					saveToLink = true;
				}
			} else {

				if (size != 1) {
					throw new RuleException(String.format("%d processed attachable Stops found.", size));
				}

				head = inStops.get(0);
				// A single processed stop is reused, and updateStopStatus reloads it and may move
				// it to state 3.
				syncer.updateStopStatus(head, order);
			}
		} else {
			// The pending path takes a status that is empty, "400" or "500".
			final MediaItem copy = input.getOrder();

			// This applies to retries-2 orders without status "500", such as an empty status or
			// "400". Strict mode flags the sync so OrderSync exports the order; otherwise position
			// 2 is set, which updateStopStatus and the state check below read.
			if (copy.getRetries().intValue() == 2 && !"500".equals(value)) {

				if (syncer.strictMode) {
					synchronised = true;
				} else {
					copy.setPosition(2);
				}
			}

			// Collects the matching unprocessed stops into a list.
			final Observable stopQuery = syncer.stopStore.observeStopsByCadisAndType(cadisStopId, 1);
			final OperatorToObservableList stopLists = OperatorToObservableList.Holder.INSTANCE;
			final Observable stopListed = Observable.create(new OnSubscribeLift(stopQuery.onSubscribe, stopLists));
			final BlockingObservable stopBlocking = new BlockingObservable<>(stopListed);
			final ArrayList stopDefault = new ArrayList<>();
			final Observable stopSource = stopBlocking.o;
			final UtilityFunctions.Identity stopIdentity = UtilityFunctions.Identity.INSTANCE;
			final Observable stopMapped = Observable.create(new OnSubscribeMap(stopSource, stopIdentity));
			final OperatorTake stopFirst = new OperatorTake<>(1);
			final Observable stopLimited = Observable.create(new OnSubscribeLift(stopMapped.onSubscribe, stopFirst));
			final OperatorSingle stopFallback = new OperatorSingle<>(stopDefault);
			final List<Stop> inStops =
					(List<Stop>) stopBlocking.blockForSingle(Observable.create(new OnSubscribeLift(stopLimited.onSubscribe, stopFallback)));

			// Unprocessed stops come from the list store, while the completed path reads the item
			// store.
			final int size = inStops.size();

			if (size == 0) {
                OrderSync.LOG.debug("No attachable Stop found for {}, check if incomplete Stop " +
									"exists.", cadisStopId);
				// Collects the matching incomplete stops into a list.
				final Observable incompleteQuery = syncer.routeStore.getStopsWithStatus(cadisStopId, 1);
				final OperatorToObservableList incompleteLists = OperatorToObservableList.Holder.INSTANCE;
				final Observable incompleteListed = Observable.create(new OnSubscribeLift(incompleteQuery.onSubscribe, incompleteLists));
				final BlockingObservable incompleteBlocking = new BlockingObservable<>(incompleteListed);
				final ArrayList incompleteDefault = new ArrayList<>();
				final Observable incompleteSource = incompleteBlocking.o;
				final UtilityFunctions.Identity incompleteIdentity = UtilityFunctions.Identity.INSTANCE;
				final Observable incompleteMapped = Observable.create(new OnSubscribeMap(incompleteSource, incompleteIdentity));
				final OperatorTake incompleteFirst = new OperatorTake<>(1);
				final Observable incompleteLimited = Observable.create(new OnSubscribeLift(incompleteMapped.onSubscribe, incompleteFirst));
				final OperatorSingle incompleteFallback = new OperatorSingle<>(incompleteDefault);
				final List<Stop> outStops = (List<Stop>) incompleteBlocking
					.blockForSingle(Observable.create(new OnSubscribeLift(incompleteLimited.onSubscribe, incompleteFallback)));
				final int outSize = outStops.size();

				// The fresh stop becomes head with the same bitrate and container handling as the
				// completed path, but no stop link.
				if (outSize == 0) {
                    OrderSync.LOG.debug("No attachable incomplete Stop found for {}, create " +
										"new Stop.", cadisStopId);
					head = stop;

					if (copy.getBitrate() != null) {
						head.setPosition(copy.getBitrate());
                        OrderSync.LOG.debug("Planned schedule for Stop {}/{} on position {}.",
											head.getId(),
                                            head.getCadisStopId(),
											head.getPosition());
					}

					head.setContainerId(queryData.getUpdatedAt()
							   .longValue());

					// An order with position 2 gives the new stop state 1. In strict mode position
					// is not set above, so this depends on the order's earlier position.
					if (copy.getPosition() == 2) {
						head.setState(1);
					}

					syncer.stopStore.saveStop(head);
				} else {

					if (outSize != 1) {
						throw new RuleException(String.format("%d incomplete" +
															  " attachable Stops " +
															  "found for %s.", outSize,
															  cadisStopId));
					}

                    OrderSync.LOG.debug("Attachable incomplete Stop found for {}.", cadisStopId);
					head = outStops.get(0);
					// Sets status 0 on the status record object that the lookup returns for the
					// incomplete stop.
					syncer.routeStore.getStopStatusById(head.getId()
													 .longValue()).setStatus(Integer.valueOf(0));

					// Collects the reservations of the stop into a list.
					final Observable reservationQuery = syncer.routeStore.getOrderStatusesByOrderId(head.getId());
					final OperatorToObservableList reservationLists = OperatorToObservableList.Holder.INSTANCE;
					final Observable reservationListed = Observable.create(new OnSubscribeLift(reservationQuery.onSubscribe, reservationLists));
					final BlockingObservable reservationBlocking = new BlockingObservable<>(reservationListed);
					final ArrayList reservationDefault = new ArrayList<>();
					final Observable reservationSource = reservationBlocking.o;
					final UtilityFunctions.Identity reservationIdentity = UtilityFunctions.Identity.INSTANCE;
					final Observable reservationMapped = Observable.create(new OnSubscribeMap(reservationSource, reservationIdentity));
					final OperatorTake reservationFirst = new OperatorTake<>(1);
					final Observable reservationLimited = Observable.create(new OnSubscribeLift(reservationMapped.onSubscribe, reservationFirst));
					final OperatorSingle reservationFallback = new OperatorSingle<>(reservationDefault);
					final List<Reservation> outOrders = (List<Reservation>) reservationBlocking
						.blockForSingle(Observable.create(new OnSubscribeLift(reservationLimited.onSubscribe, reservationFallback)));

					// Each returned reservation of the stop gets working status 0, the value
					// UpdateTask treats like an unprocessed order.
					for (final Reservation orders : outOrders) {
						orders.setInfantCount(0);
					}

					syncer.updateStopStatus(head, copy);
				}
			} else {

				// Two or more unprocessed stops throw, and one is reused and passed through
				// updateStopStatus.
				if (size != 1) {
					throw new RuleException(String.format("%d unprocessed attachable " +
														  "Stops found for %s.", size,
														  cadisStopId));
				}

                OrderSync.LOG.debug("Attachable Stop found for {}.", cadisStopId);
				head = inStops.get(0);
				syncer.updateStopStatus(head, copy);
			}
		}

		// Every path that does not throw assigns head, so the header is always set to a stop here.
		input.setHeader(head);
		input.flush();

		if (saveToLink) {
			// returned is the stop status record from createStopLink or the one looked up for the
			// incomplete stop.
			syncer.saveOrderRecord(returned, order, "3", 4);
		}

		OrderSync.LOG.debug("Order {}/{} with status {}/{} attached to Stop {}/{}.", order.getRowId(),
							cadisId, order.getExtra(), order.getAssetId(), head.getId(), head
									.getCadisStopId());
		// The rule result is always null, and synced is true only in strict mode for a retries-2
		// order without status "500".
		return syncer.new SyncResult().setOrder(order).setSynced(synchronised).setResult(null);
	}
}
