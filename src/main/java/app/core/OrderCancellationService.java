/*
 * Cancels a single order and repairs the stops around it. cancelOrder wraps a CancelRequestTask in
 * a Single, and that task and OrderCancelTask call back into this service's package-level methods,
 * sharing its store and repositories. cancelFirstAttempt releases the reservation and then either
 * deletes the stop's status or moves the order onto a new retry stop. cancelStop deletes the
 * order, marks the next attempt and may revive its stop status. Both end in cancelByCode, and
 * several lookups block the calling thread until the store's query emits.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OrderCancellationService {
    static final Logger log = LoggerFactory.getLogger(OrderCancellationService.class);
    final DataStore2 dataStore = StoreHolder2.Instance.getStore();
    final DataStore2.ListStore stopDao;
    final DataStore2.ChainTable orderDao;
    private final DataStore2.OrderRepository routeDao;
    private final DataStore2.EventRepository2 addressDao;

    /**
     * Returns partial when value is null, value when partial is null, and otherwise the one that
     * compares greater, with ties going to partial; for example, value 10:00 and partial 09:00
     * give 10:00.
     */
    static LocalDateTimeValue pickEarlier(LocalDateTimeValue value, LocalDateTimeValue other, LocalDateTimeValue partial) {
        if (value == null) {
            return partial;
        }
        if (partial == null) {
            return value;
        }
        if (partial == null) {
            throw new IllegalArgumentException("Partial cannot be null");
        }
        if (value.compareTo(partial) > 0) {
            return value;
        }
        return partial;
    }

    /**
     * The store is taken from the shared holder at field initialisation, which runs before this
     * body, so every repository below comes from that same store.
     */
    public OrderCancellationService() {
        this.stopDao = this.dataStore.getListStore();
        this.orderDao = this.dataStore.getChainTable();
        this.routeDao = dataStore.getOrderRepository();
        this.addressDao = dataStore.getEventRepository2();
    }

    public Single<CancelOutcome> cancelOrder(MediaItem order) {
        return Single.create(new SingleFromCallable(new CancelRequestTask(this, order)));
    }

    /**
     * Precondition: a reservation in state 3 must exist for the same locale, since the lookup
     * result is changed without a null check. The returned flag is whether cancelByCode found any
     * orders.
     */
    final boolean cancelStop(Reservation order) {
        this.orderDao.deleteOrderCascade(order.getCreatedAt());
        log.info("Cancel next attempt of Order {}/{}.", Long.valueOf(order.getCreatedAt()), order.getLocale());
        Reservation nextAttempt = this.orderDao.findOrderStatusByNameAndState(order.getLocale(), 3);
        nextAttempt.setInfantCount(4);
        this.orderDao.saveOrderStatus(nextAttempt);
        OptionalRecord status = this.stopDao.getStopStatus(nextAttempt.getUpdatedAt());
        // Only a stop status at 3 is moved to 4; any other value, or a missing status, is left as
        // it is.
        if (status != null && status.getStatus().intValue() == 3) {
            log.debug("Revive Stop {}/{} on Order cancellation.", status.getNumber(), status.getCode());
            status.setStatus(Integer.valueOf(4));
            this.stopDao.saveStopStatus(status);
        }
        return cancelByCode(order.getLocale());
    }

    /**
     * Releases the reservation, then decides between taking the stop out of process and splitting
     * off a retry stop. The stop's order count controls the choice.
     */
    final boolean cancelFirstAttempt(MediaItem order, Reservation reservation) {
        log.info("Cancel first attempt of Order {}/{}.", Long.valueOf(reservation.getCreatedAt()), reservation.getLocale());
        releaseOrder(reservation);
        Stop stop = this.stopDao.getStop(order.getTimestamp());
        Observable stopsByType = this.stopDao.observeStopsByCadisAndType(order.getMimeType(), 1);
        // The to-list, take-one and single operators turn the stop query into one list, and
        // blockForSingle waits on this thread until that list arrives.
        OperatorToObservableList scheduler = OperatorToObservableList.Holder.INSTANCE;
        Observable scheduled = Observable.create(new OnSubscribeLift(stopsByType.onSubscribe, scheduler));
        BlockingObservable awaiter = new BlockingObservable<>(scheduled);
        ArrayList collected = new ArrayList<>();
        Observable awaitable = awaiter.o;
        UtilityFunctions.Identity identity = UtilityFunctions.Identity.INSTANCE;
        Observable mapped = Observable.create(new OnSubscribeMap(awaitable, identity));
        OperatorTake limit = new OperatorTake<>(1);
        Observable limited = Observable.create(new OnSubscribeLift(mapped.onSubscribe, limit));
        OperatorSingle collector = new OperatorSingle<>(collected);
        List list = (List) awaiter.blockForSingle(Observable.create(new OnSubscribeLift(limited.onSubscribe, collector)));
        StopContainerAttacher attacher = new StopContainerAttacher();
        // The detach target is chosen against the original stop, before stop may be replaced by a
        // retry stop below.
        Stop detachTarget = attacher.findDetachTarget(stop, list);
        // With exactly one order, the stop's status (the reservation's stop status id) is removed
        // and the order stays. Otherwise a retry stop takes the order and the previous stop is
        // re-evaluated.
        if (this.orderDao.countOrdersByPackage(stop.getId().longValue()) == 1) {
            log.debug("Single Order {}/{} in current process for Stop {} detected.", order.getRowId(), order.getPath(), order.getMimeType());
            this.stopDao.deleteStop(reservation.getUpdatedAt());
        } else {
            Stop previousStop = stop;
            // From here stop refers to the new retry stop, so the later detach and update act on
            // it, while the previous stop is only updated and saved.
            stop = createRetryStop(order, stop);
            log.debug("Multiple Orders in current process for Stop {} detected, created new Stop {}.", order.getMimeType(), stop.getId());
            detachAndSave(previousStop, new OrderStateUpdater(), false);
        }
        boolean cancelByCode = cancelByCode(order.getPath());
        if (detachTarget != null) {
            attacher.detachStop(detachTarget, stop);
            detachAndSave(stop, new OrderStateUpdater(), true);
        }
        return cancelByCode;
    }

    /**
     * Returns true when the query for the code yields at least one order, and false for none. For
     * each order it unparks the order's stop, clears the favorite flag, saves the order, runs the
     * state updater on the stop and saves the stop. The query is read with the same blocking list
     * pattern as in cancelFirstAttempt.
     */
    private boolean cancelByCode(String code) {
        boolean z = false;
        Observable ordersByCode = this.routeDao.observeOrdersForStatus(code);
        OperatorToObservableList scheduler = OperatorToObservableList.Holder.INSTANCE;
        Observable scheduled = Observable.create(new OnSubscribeLift(ordersByCode.onSubscribe, scheduler));
        BlockingObservable awaiter = new BlockingObservable<>(scheduled);
        ArrayList collected = new ArrayList<>();
        Observable awaitable = awaiter.o;
        UtilityFunctions.Identity identity = UtilityFunctions.Identity.INSTANCE;
        Observable mapped = Observable.create(new OnSubscribeMap(awaitable, identity));
        OperatorTake limit = new OperatorTake<>(1);
        Observable limited = Observable.create(new OnSubscribeLift(mapped.onSubscribe, limit));
        OperatorSingle collector = new OperatorSingle<>(collected);
        List list = (List) awaiter.blockForSingle(Observable.create(new OnSubscribeLift(limited.onSubscribe, collector)));
        OrderStateUpdater orderStateUpdater = new OrderStateUpdater();
        for (MediaItem order : (List<MediaItem>) list) {
            z = true;
            Stop stop = this.stopDao.getStop(order.getTimestamp());
            if (stop.isParked()) {
                log.debug("Revive Stop {}/{} on Order cancellation.", stop.getId(), stop.getCode());
                stop.setParked(false);
            }
            order.setFavorite(false);
            this.orderDao.saveOrder(order);
            orderStateUpdater.update(stop, true);
            this.stopDao.saveStop(stop);
        }
        return z;
    }

    /**
     * Retries 1 copies the banner at level 1. Retries 2 uses pickEarlier at level 2. Other
     * values leave level 0 and no banner.
     */
    private Stop createRetryStop(MediaItem order, Stop stop) {
        Stop newStop = new Stop();
        int level = 0;
        switch (order.getRetries().intValue()) {
            case 1:
                level = 1;
                newStop.setBanner(order.getBanner());
                break;
            case 2:
                level = 2;
                newStop.setBanner(pickEarlier(order.getBanner(), order.getPoster(), order.getIcon()));
                break;
            default:
                break;
        }
        MeasurementSpec address = this.addressDao.getByKey(order.getRowId());
        newStop.setSlotIndex(stop.getLevel());
        newStop.setCreatedAt(stop.getCreatedAt());
        newStop.setPosition(0);
        newStop.setParked(false);
        newStop.setPriority(Integer.valueOf(1));
        newStop.setOrderId(order.getMimeType());
        newStop.setLevel(Integer.valueOf(level));
        newStop.setRegion(order.getLocalFile());
        newStop.setNotes(order.getNotes());
        newStop.setLabel(order.getLabel());
        newStop.setCity(order.getCity());
        newStop.setStreet(order.getStreet());
        newStop.setCountry(order.getGroupKey());
        newStop.setAccountName(order.getSortName());
        newStop.setZipCode(order.getAlbum());
        newStop.setAdultCount(order.getLanguage());
        newStop.setDescription(order.getDescription());
        // The coordinates are set only when an address row exists for the order.
        if (address != null) {
            newStop.setMaxValue(address.getMaxValue());
            newStop.setMinValue(address.getMinValue());
        }
        // The stop must be saved first so that it has an id. The alarm schedule then moves from
        // the previous stop to it, and the order is pointed at it through its timestamp.
        Stop savedStop = this.stopDao.saveStop(newStop);
        StoreHolder2.Instance.getStore().getAlarmRepository().moveSchedule(stop, savedStop);
        order.setTimestamp(savedStop.getId().longValue());
        this.orderDao.saveOrder(order);
        return savedStop;
    }

    /**
     * Sums countOrderStatuses for first argument 1 and for first argument 2, each with the values
     * 1 and 2, and checks that the sum is exactly one; for example, 1 and 0 give true, while 1 and
     * 1 or 0 and 0 give false.
     */
    final boolean hasOneActiveOrder() {
        return this.orderDao.countOrderStatuses(1, new Object[]{Integer.valueOf(1), Integer.valueOf(2)}) + this.orderDao.countOrderStatuses(2, new Object[]{Integer.valueOf(1), Integer.valueOf(2)}) == 1;
    }

    private void detachAndSave(Stop stop, OrderStateUpdater orderStateUpdater, boolean z) {
        orderStateUpdater.update(stop, z);
        this.stopDao.saveStop(stop);
    }

    private void releaseOrder(Reservation order) {
        this.orderDao.deleteOrderStatusCascade(order.getBookingId());
    }

    /**
     * Result of a cancellation request: mode 0 when exactly one active status existed and nothing
     * was changed, mode 1 when the cancellation ran, with stopIds holding the open stop ids read
     * afterwards.
     */
    public class CancelOutcome {
        public int mode;
        public MediaItem order;
        public List<Long> stopIds;
    }
}
