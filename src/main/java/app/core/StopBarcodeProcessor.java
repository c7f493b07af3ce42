/*
 * Makes the same barcode decision as OrderBarcodeProcessor, but without a target stop. process
 * searches in-process, then processable, then closed orders. It then reports none, reports several
 * ids as a long array, or dispatches one order. dispatch loads that order's stop and status record
 * and calls exactly one StopOutcomeCallback method. Each order list is read by blocking until its
 * query stream completes, so the returned list holds everything the store emitted.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.core.Observable;
import app.core.OperatorSingle;
import app.core.OnSubscribeMap;
import app.core.OnSubscribeLift;
import app.core.OperatorToObservableList;
import app.core.BlockingObservable;
import app.core.UtilityFunctions;

public class StopBarcodeProcessor {
    private static final Logger logger = LoggerFactory.getLogger(StopBarcodeProcessor.class);
    private final DataStore2 store = StoreHolder2.Instance.getStore();
    private final DataStore2.ActionRepository orderStore = store.getActionRepository();
    private final DataStore2.ListStore routeStore = store.getListStore();
    private final DataStore2.ChainTable stopStore = store.getChainTable();

    /**
     * Example: one in-process order plus two processable ones dispatches the in-process order; no
     * in-process orders and processable row ids 11 and 12 give onMultiple with {11, 12}.
     */
    public void process(ListStopCallback callback, String barcode) {
        List<MediaItem> inProcess = findInProcessOrders(barcode);
        if (inProcess.size() > 0) {
            logger.debug("Found order(s) in process for barcode {}.", barcode);
            dispatch(callback, inProcess.get(0));
            return;
        }
        List<MediaItem> processable = findProcessableOrders(barcode);
        if (processable.size() == 1) {
            dispatch(callback, processable.get(0));
            return;
        }
        // Closed orders are looked at only when nothing is processable, so a barcode with only
        // closed orders still reaches dispatch.
        if (processable.size() == 0) {
            List<MediaItem> closed = findClosedOrders(barcode);
            if (closed.size() == 0) {
                logger.debug("No Order found for barcode {}.", barcode);
                callback.onNoOrder();
                return;
            }
            logger.debug("All orders found for barcode {} are already closed.", barcode);
            dispatch(callback, closed.get(0));
            return;
        }
        logger.debug("More than one processable order found for barcode {}.", barcode);
        callback.onMultiple(toIdArray(processable));
    }

    /**
     * Skips the search: the order from findByBarcode is dispatched directly, so onNoOrder and
     * onMultiple never fire on this path.
     */
    public void processSingle(StopOutcomeCallback callback, String barcode) {
        dispatch(callback, orderStore.findByBarcode(barcode));
    }

    /**
     * Checks run in a fixed order: in process, then closed, then an unconfirmed stop (state other
     * than 0), and otherwise onNotInProcess. Unlike OrderBarcodeProcessor, there is no stop match
     * and no queued outcome.
     */
    private void dispatch(StopOutcomeCallback callback, MediaItem order) {
        Stop stop = findStop(order);
        Reservation detail = findStopDetail(order);
        if (isInProcess(detail)) {
            logger.debug("Associated Stop {}/{} for order {}/{} already in process.",
                    stop.getId(), stop.getNumber(), order.getRowId(), order.getPath());
            // onInProcess receives the order's row id, unboxed, rather than a list of process ids.
            callback.onInProcess(stop, order.getRowId().longValue());
            return;
        }
        if (isClosed(detail)) {
            logger.debug("Associated Stop {}/{} for order {}/{} already closed.",
                    stop.getId(), stop.getNumber(), order.getRowId(), order.getPath());
            callback.onClosed(stop);
            return;
        }
        if (stop.getState() != 0) {
            logger.debug("Associated Stop {}/{} for order {}/{} unconfirmed.",
                    stop.getId(), stop.getNumber(), order.getRowId(), order.getPath());
            callback.onUnconfirmed(stop);
            return;
        }
        logger.debug("Associated Stop {}/{} for order {}/{} not in current process.",
                stop.getId(), stop.getNumber(), order.getRowId(), order.getPath());
        callback.onNotInProcess(stop);
    }

    /**
     * OperatorToObservableList gathers every item into one list, and blockForSingle waits for that
     * list, with the new empty list as the default. The search passes the arguments 1 and 2.
     */
    private List<MediaItem> findInProcessOrders(String barcode) {
        Observable src = stopStore.findOrdersBySearch(barcode, new Object[]{Integer.valueOf(1), Integer.valueOf(2)});
        OperatorToObservableList scheduler = OperatorToObservableList.Holder.INSTANCE;
        Observable scheduled = Observable.create(new OnSubscribeLift(src.onSubscribe, scheduler));
        BlockingObservable awaiter = new BlockingObservable<>(scheduled);
        ArrayList list = new ArrayList();
        Observable source = awaiter.o;
        UtilityFunctions.Identity identity = UtilityFunctions.Identity.INSTANCE;
        Observable mapped = Observable.create(new OnSubscribeMap(source, identity));
        OperatorSingle collector = new OperatorSingle(list);
        return (List) awaiter.blockForSingle(Observable.create(new OnSubscribeLift(mapped.onSubscribe, collector)));
    }

    /**
     * Same blocking list pattern as findInProcessOrders, run over the processable query.
     */
    private List<MediaItem> findProcessableOrders(String barcode) {
        Observable src = orderStore.queryProcessable(barcode, Integer.valueOf(1), Integer.valueOf(2));
        OperatorToObservableList scheduler = OperatorToObservableList.Holder.INSTANCE;
        Observable scheduled = Observable.create(new OnSubscribeLift(src.onSubscribe, scheduler));
        BlockingObservable awaiter = new BlockingObservable<>(scheduled);
        ArrayList list = new ArrayList();
        Observable source = awaiter.o;
        UtilityFunctions.Identity identity = UtilityFunctions.Identity.INSTANCE;
        Observable mapped = Observable.create(new OnSubscribeMap(source, identity));
        OperatorSingle collector = new OperatorSingle(list);
        return (List) awaiter.blockForSingle(Observable.create(new OnSubscribeLift(mapped.onSubscribe, collector)));
    }

    /**
     * Same blocking list pattern, run over the closed query.
     */
    private List<MediaItem> findClosedOrders(String barcode) {
        Observable src = orderStore.queryClosed(barcode, Integer.valueOf(1), Integer.valueOf(2));
        OperatorToObservableList scheduler = OperatorToObservableList.Holder.INSTANCE;
        Observable scheduled = Observable.create(new OnSubscribeLift(src.onSubscribe, scheduler));
        BlockingObservable awaiter = new BlockingObservable<>(scheduled);
        ArrayList list = new ArrayList();
        Observable source = awaiter.o;
        UtilityFunctions.Identity identity = UtilityFunctions.Identity.INSTANCE;
        Observable mapped = Observable.create(new OnSubscribeMap(source, identity));
        OperatorSingle collector = new OperatorSingle(list);
        return (List) awaiter.blockForSingle(Observable.create(new OnSubscribeLift(mapped.onSubscribe, collector)));
    }

    /**
     * Copies row ids into a primitive array in list order; a null row id throws
     * NullPointerException on unboxing.
     */
    private long[] toIdArray(List<MediaItem> orders) {
        long[] ids = new long[orders.size()];
        for (int i = 0; i < orders.size(); i++) {
            ids[i] = orders.get(i).getRowId();
        }
        return ids;
    }

    private Stop findStop(MediaItem order) {
        return routeStore.getStop(order.getTimestamp());
    }

    private Reservation findStopDetail(MediaItem order) {
        return stopStore.getOrderStatus(order.getRowId());
    }

    /**
     * A count of 1 or 2 means in process and 5 or 6 means closed, as in OrderBarcodeProcessor; a
     * null record matches neither test.
     */
    private boolean isInProcess(Reservation detail) {
        return detail != null && (detail.getInfantCount() == 1 || detail.getInfantCount() == 2);
    }

    private boolean isClosed(Reservation detail) {
        return detail != null && (detail.getInfantCount() == 6 || detail.getInfantCount() == 5);
    }

    /**
     * The outcomes of dispatch; each dispatch calls exactly one of these methods.
     */
    public interface StopOutcomeCallback {
        void onUnconfirmed(Stop stop);

        void onNotInProcess(Stop stop);

        void onInProcess(Stop stop, long orderId);

        void onClosed(Stop stop);
    }

    /**
     * Adds the two outcomes of process's search that never reach dispatch.
     */
    public interface ListStopCallback extends StopOutcomeCallback {
        void onNoOrder();

        void onMultiple(long[] ids);
    }
}
