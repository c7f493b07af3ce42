/*
 * Decides what a scanned barcode means for its stop and reports the result through callback
 * methods rather than a return value. processBarcodeAt searches in three tiers: in-process orders,
 * then processable ones, then closed ones. It then reports none, reports several ids, or hands one
 * order to dispatchOrder. dispatchOrder loads that order's stop and status record and picks at
 * most one callback through a fixed order of checks. The three stores are taken from the
 * StoreHolder2 store when the processor is built, and the protected lookups and tests can be
 * overridden.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.core.Observable;
import app.core.Actions;
import app.core.ActionSubscriber;

public class OrderBarcodeProcessor {
    private static final Logger logger = LoggerFactory.getLogger(OrderBarcodeProcessor.class.getSimpleName());
    /**
     * Field initializers run top to bottom, so store must be assigned before the three stores that
     * are read from it.
     */
    private final DataStore2 store = StoreHolder2.Instance.getStore();
    private final DataStore2.ListStore routeStore = store.getListStore();
    private final DataStore2.ChainTable stopStore = store.getChainTable();
    private final DataStore2.ActionRepository orderStore = store.getActionRepository();

    public void processBarcode(MultiStopCallback callback, String barcode) {
        processBarcodeAt(callback, barcode, null);
    }

    /**
     * A null stopId skips the stop match in dispatchOrder. Example: with no in-process orders and
     * two processable orders with row ids 11 and 12, the result is onMultiple([11, 12]).
     */
    public void processBarcodeAt(MultiStopCallback callback, String barcode, Long stopId) {
        List<MediaItem> inProcess = findInProcessOrders(barcode);
        // An in-process order wins even when processable orders also exist, and only the first one
        // in the list is dispatched.
        if (inProcess.size() > 0) {
            logger.debug("Found order(s) in process for barcode {}.", barcode);
            dispatchOrder(callback, inProcess.get(0), stopId);
            return;
        }
        List<MediaItem> processable = findProcessableOrders(barcode);
        if (processable.size() == 1) {
            dispatchOrder(callback, processable.get(0), stopId);
            return;
        }
        if (processable.size() == 0) {
            // Closed orders are looked at only when nothing is processable, so a barcode with only
            // closed orders still reaches dispatchOrder and its checks.
            List<MediaItem> closed = findClosedOrders(barcode);
            if (closed.size() == 0) {
                logger.debug("No Order found for barcode {}.", barcode);
                callback.onNotFound();
                return;
            }
            logger.debug("All orders found for barcode {} are already closed.", barcode);
            dispatchOrder(callback, closed.get(0), stopId);
            return;
        }
        logger.debug("More than one processable order found for barcode {}.", barcode);
        callback.onMultiple(toIds(processable));
    }

    /**
     * Dispatches the single order that findOrder returns for the barcode, skipping the three-tier
     * search and the stop match.
     */
    public void dispatchBarcode(StopCallback callback, String barcode) {
        dispatchOrder(callback, findOrder(barcode), null);
    }

    public void dispatchBarcodeAt(StopCallback callback, String barcode, long stopId) {
        dispatchOrder(callback, findOrder(barcode), stopId);
    }

    /**
     * Order of checks matters: in-process and closed states are reported before the stop id is
     * compared, so a scan at the wrong stop still gets onInProcess or onClosed.
     */
    private void dispatchOrder(StopCallback callback, MediaItem order, Long stopId) {
        Stop stop = findStop(order);
        Reservation detail = findStopDetail(order);
        if (isInProcess(detail)) {
            logger.debug("Associated Stop {}/{} for order {}/{} already in process.",
                    stop.getId(), stop.getNumber(), order.getRowId(), order.getPath());
            callback.onInProcess(stop, getCurrentProcessIds());
            return;
        }
        if (isClosed(detail)) {
            logger.debug("Associated Stop {}/{} for order {}/{} already closed.",
                    stop.getId(), stop.getNumber(), order.getRowId(), order.getPath());
            callback.onClosed(stop);
            return;
        }
        // With no stopId, or when the order's stop has that id, a stop state other than 0 gives
        // onUnconfirmed. Failing that, a non-empty getCurrentProcessIds gives onQueued; otherwise
        // the result is onNotInProcess.
        if (stopId == null || stop.getId().equals(stopId)) {
            if (stop.getState() != 0) {
                logger.debug("Associated Stop {}/{} for order {}/{} unconfirmed.",
                        stop.getId(), stop.getNumber(), order.getRowId(), order.getPath());
                callback.onUnconfirmed(stop);
                return;
            }
            if (getCurrentProcessIds().size() > 0) {
                logger.debug("Associated Stop {}/{} for order {}/{} not in current process.",
                        stop.getId(), stop.getNumber(), order.getRowId(), order.getPath());
                // The id list passed here is read from the store a second time, not reused from
                // the check above.
                callback.onQueued(stop, getCurrentProcessIds());
                return;
            }
            logger.debug("Associated Stop {}/{} for order {}/{} not in process.",
                    stop.getId(), stop.getNumber(), order.getRowId(), order.getPath());
            callback.onNotInProcess(stop);
            return;
        }
        // On a stop mismatch, only receivers that implement StopCallbackWithReassign are told; a
        // plain StopCallback gets no call at all.
        if (callback instanceof StopCallbackWithReassign) {
            ((StopCallbackWithReassign) callback).onMismatch(stop);
        }
    }

    /**
     * Subscribes with do-nothing handlers and lets InProcessOrderCollector fill the list through
     * doOnNext. The list is returned right after subscribe returns, so it holds whatever the
     * source emitted by then. The search passes the arguments 1 and 2.
     */
    private List<MediaItem> findInProcessOrders(String barcode) {
        ArrayList<MediaItem> list = new ArrayList<>();
        Observable source = stopStore.findOrdersBySearch(barcode, new Object[]{Integer.valueOf(1), Integer.valueOf(2)});
        InProcessOrderCollector fn = new InProcessOrderCollector(this, list);
        Actions.EmptyAction onNext = Actions.empty();
        Actions.ErrorNotImplementedAction onError = Actions.ERROR_NOT_IMPLEMENTED;
        Actions.EmptyAction onCompleted = Actions.empty();
        Observable.subscribe(new ActionSubscriber(onNext, onError, onCompleted), source.doOnNext(fn));
        return list;
    }

    /**
     * Same collect pattern as findInProcessOrders, run over the order store's processable query.
     */
    private List<MediaItem> findProcessableOrders(String barcode) {
        ArrayList<MediaItem> list = new ArrayList<>();
        Observable source = orderStore.queryProcessable(barcode, Integer.valueOf(1), Integer.valueOf(2));
        PendingOrderCollector fn = new PendingOrderCollector(this, list);
        Actions.EmptyAction onNext = Actions.empty();
        Actions.ErrorNotImplementedAction onError = Actions.ERROR_NOT_IMPLEMENTED;
        Actions.EmptyAction onCompleted = Actions.empty();
        Observable.subscribe(new ActionSubscriber(onNext, onError, onCompleted), source.doOnNext(fn));
        return list;
    }

    /**
     * Same collect pattern again, run over the order store's closed query.
     */
    private List<MediaItem> findClosedOrders(String barcode) {
        ArrayList<MediaItem> list = new ArrayList<>();
        Observable source = orderStore.queryClosed(barcode, Integer.valueOf(1), Integer.valueOf(2));
        ClosedOrderCollector fn = new ClosedOrderCollector(this, list);
        Actions.EmptyAction onNext = Actions.empty();
        Actions.ErrorNotImplementedAction onError = Actions.ERROR_NOT_IMPLEMENTED;
        Actions.EmptyAction onCompleted = Actions.empty();
        Observable.subscribe(new ActionSubscriber(onNext, onError, onCompleted), source.doOnNext(fn));
        return list;
    }

    /**
     * Keeps list order, e.g. orders with row ids 11 and 12 give [11, 12].
     */
    private List<Long> toIds(List<MediaItem> orders) {
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < orders.size(); i++) {
            ids.add(orders.get(i).getRowId());
        }
        return ids;
    }

    protected MediaItem findOrder(String barcode) {
        return orderStore.findByBarcode(barcode);
    }

    protected Stop findStop(MediaItem order) {
        return routeStore.getStop(order.getTimestamp());
    }

    protected Reservation findStopDetail(MediaItem order) {
        return stopStore.getOrderStatus(order.getRowId());
    }

    /**
     * A status record whose infant count is 1 or 2 counts as in process; a null record is neither
     * in process nor closed.
     */
    protected boolean isInProcess(Reservation detail) {
        return detail != null && (detail.getInfantCount() == 1 || detail.getInfantCount() == 2);
    }

    /**
     * Counts of 5 or 6 count as closed; all other values fall through to the stop checks in
     * dispatchOrder.
     */
    protected boolean isClosed(Reservation detail) {
        return detail != null && (detail.getInfantCount() == 6 || detail.getInfantCount() == 5);
    }

    protected List<Long> getCurrentProcessIds() {
        return routeStore.getStopIdsByRoute(1);
    }

    public interface StopCallbackWithReassign extends StopCallback {
        void onMismatch(Stop stop);
    }

    /**
     * The outcomes of dispatchOrder; one dispatch calls at most one of these methods.
     */
    public interface StopCallback {
        void onInProcess(Stop stop, List<Long> ids);

        void onNotInProcess(Stop stop);

        void onQueued(Stop stop, List<Long> ids);

        void onClosed(Stop stop);

        void onUnconfirmed(Stop stop);
    }

    /**
     * Adds the two outcomes of the search in processBarcodeAt that end before any dispatch.
     */
    public interface MultiStopCallback extends StopCallback {
        void onMultiple(List<Long> ids);

        void onNotFound();
    }

    // StopDetailsPresenter2's names: a scan on its stop is processBarcodeAt, the order chosen
    // from several (by its cadis id, as findOrder looks orders up) is dispatchBarcodeAt.
    public void processBarcode(MultiStopCallback callback, String barcode, long stopId) {
        // Boxing stopId means this overload always runs the stop match.
        processBarcodeAt(callback, barcode, stopId);
    }

    public void lookupOrder(StopCallback callback, String cadisOrderId, long stopId) {
        // Unlike processBarcode, this path never searches the in-process, processable or closed
        // lists, and never calls onMultiple or onNotFound.
        dispatchBarcodeAt(callback, cadisOrderId, stopId);
    }
}
