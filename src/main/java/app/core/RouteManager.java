/*
 * Computes and persists per-stop order results, with each public method wrapping the work in an
 * Observable that runs only on subscription. loadRoute maps a trigger value of 1 through
 * RouteFetchFunction, which reads the stop and calls computeRoute inside session.execute.
 * computeRoute and computeRouteAlt drain the stop's orders through a per-order callback that fills
 * two lists and an updated flag. finishRoute then writes the order and stop statuses. A stop with
 * status 5 is deleted and yields an empty result.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

import app.core.Observable;
import app.core.Actions;
import app.core.OnSubscribeDefer;
import app.core.OnSubscribeMap;
import app.core.ActionSubscriber;
import app.core.ScalarSynchronousObservable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RouteManager {
    private static final Logger LOG = LoggerFactory.getLogger(RouteManager.class);

    /**
     * The tables are read from the session once, and RouteFetchCall2 and RouteFetchFunction use
     * them through these fields. finishRoute takes its tables from StoreHolder2's store instead.
     */
    final DataStore2 session;
    final DataStore2.ListStore orders;
    private final DataStore2.OrderRepository stops;
    final DataStore2.ChainTable routes;
    final OrderConfirmationHandler helper;

    public RouteManager(DataStore2 session) {
        this.session = session;
        this.orders = session.getListStore();
        this.stops = session.getOrderRepository();
        this.routes = session.getChainTable();
        this.helper = new OrderConfirmationHandler(this.session);
    }

    Observable<OrderResult> buildRoute(Stop stop) {
        // Nothing runs until subscription; ResultLoader then maps the single value 1 for this
        // stop.
        ScalarSynchronousObservable flow = ScalarSynchronousObservable.create(Integer.valueOf(1));
        ResultLoader task = new ResultLoader(this, stop);
        return Observable.create(new OnSubscribeMap(flow, task));
    }

    public Observable<OrderResult> loadRoute(Long id) {
        ScalarSynchronousObservable flow = ScalarSynchronousObservable.create(Integer.valueOf(1));
        RouteFetchFunction fetch = new RouteFetchFunction(this, id);

        return Observable.create(new OnSubscribeMap(flow, fetch));
    }

    final OrderResult computeRoute(Stop stop) {
        long eventId = stop.getId();
        // A stop with status 5 is deleted and returns a null stop with an empty order list, and
        // finishRoute is skipped entirely.
        if (stop.getStatus() == 5) {
            LOG.info("Confirm cancellation of Stop {}/{}.", stop.getId(), stop.getNumber());
            OrderConfirmationHandler.deleteStop(stop);
            return new OrderResult().setStop(null).setOrders(new ArrayList<MediaItem>());
        }
        List<MediaItem> savedOrders = new ArrayList<>();
        List<MediaItem> filteredOrders = new ArrayList<>();
        // A one-element array lets the order callback set the flag, since a captured local must
        // stay effectively final.
        final boolean[] updated = {false};
        OrderController controller = new OrderController(this.session);
        // Statuses 1 and 2 mark the result as an error, and StatusConsumer then adds 1 more to the
        // plan total.
        boolean isErrorStatus = stop.getStatus() == 1 || stop.getStatus() == 2;
        Observable observable = stops.observeOrdersForStop(eventId);
        Observable deleteSrc = observable.doOnNext(new OrderCollector(this, savedOrders, controller, filteredOrders, updated));
        Actions.EmptyAction caller = Actions.empty();
        Actions.ErrorNotImplementedAction handler = Actions.ERROR_NOT_IMPLEMENTED;
        Actions.EmptyAction consumer = Actions.empty();
        ActionSubscriber subscriber = new ActionSubscriber(caller, handler, consumer);
        // The stream is drained here with no-op next and completion actions, and errors go to
        // Actions.ERROR_NOT_IMPLEMENTED. finishRoute relies on the lists and the flag being filled
        // by the time this call returns.
        Observable.subscribe(subscriber, deleteSrc);

        finishRoute(stop, savedOrders, updated[0]);
        // The result carries the filtered list; the saved list only feeds finishRoute.
        return new OrderResult().setStop(stop).setOrders(filteredOrders).setErrorStatus(isErrorStatus);
    }

    public Observable<OrderResult> loadRouteById(Long id) {
        ResultTask task = new ResultTask(this, id);
        return Observable.create(new OnSubscribeDefer(task));
    }

    /**
     * Same steps as computeRoute except that OrderFilterConsumer handles each order, so an edit to
     * the shared steps belongs in both methods.
     */
    final OrderResult computeRouteAlt(Stop stop) {
        long eventId = stop.getId();
        if (stop.getStatus() == 5) {
            LOG.info("Confirm cancellation of Stop {}/{}.", stop.getId(), stop.getNumber());
            OrderConfirmationHandler.deleteStop(stop);
            return new OrderResult().setStop(null).setOrders(new ArrayList<MediaItem>());
        }
        List<MediaItem> savedOrders = new ArrayList<>();
        List<MediaItem> filteredOrders = new ArrayList<>();
        final boolean[] updated = {false};
        OrderController controller = new OrderController(this.session);
        boolean isErrorStatus = stop.getStatus() == 1 || stop.getStatus() == 2;
        Observable observable = stops.observeOrdersForStop(eventId);
        Observable deleteSrc = observable.doOnNext(new OrderFilterConsumer(this, savedOrders, controller, filteredOrders, updated));
        Actions.EmptyAction caller = Actions.empty();
        Actions.ErrorNotImplementedAction handler = Actions.ERROR_NOT_IMPLEMENTED;
        Actions.EmptyAction consumer = Actions.empty();
        ActionSubscriber subscriber = new ActionSubscriber(caller, handler, consumer);
        Observable.subscribe(subscriber, deleteSrc);

        finishRoute(stop, savedOrders, updated[0]);
        return new OrderResult().setStop(stop).setOrders(filteredOrders).setErrorStatus(isErrorStatus);
    }

    /**
     * In the first branch, each saved row gets status "3" with 5. If the stop has no open
     * activities, a total of 1 gives 1 - 1 = 0 and status 5, while a total of 3 gives 2 and status
     * 6. If any activity is still open, the record keeps its status.
     */
    private void finishRoute(Stop stop, List<MediaItem> rows, boolean updated) {
        // This local shadows the orders field, so the stop is saved to the global store's list
        // store.
        DataStore2.ListStore orders = StoreHolder2.Instance.getStore().getListStore();
        DataStore2.ActionRepository activities = StoreHolder2.Instance.getStore().getActionRepository();
        OptionalRecord record = orders.getStatusForStop(stop.getId().longValue());
        if (record != null && rows.size() > 0) {
            for (MediaItem cursor : rows) {
                OrderConfirmationHandler.saveOrderStatus(record, cursor, "3", 5);
            }
            if (activities.countOpen(stop.getId().longValue()) == 0) {
                if (activities.countTotal(stop.getId().longValue()) - 1 <= 0) {
                    record.setStatus(Integer.valueOf(5));
                } else {
                    record.setStatus(Integer.valueOf(6));
                }
                orders.saveStopStatus(record);
            }
        } else if (activities.countWithCodes(stop.getId().longValue(), "710", "510") == 0) {
            // Reached when there is no status record or no saved rows. A new stop status is
            // written only if the stop has no activities with codes "710" or "510".
            OptionalRecord stopRecord = OrderConfirmationHandler.saveStopStatus(stop, "3", 4);
            // Every order found for the stop's id gets a StatusChangeHandler with the new stop
            // record, and the stream is drained by a no-op subscriber as above.
            Observable checked = StoreHolder2.Instance.getStore().getChainTable().findOrdersByPackage(stop.getId().longValue()).doOnNext(
                    new StatusChangeHandler(this, stopRecord));
            Actions.EmptyAction awaiter = Actions.empty();
            Actions.ErrorNotImplementedAction handler = Actions.ERROR_NOT_IMPLEMENTED;
            Actions.EmptyAction caller = Actions.empty();
            Observable.subscribe(new ActionSubscriber(awaiter, handler, caller), checked);
        }
        // persist status
        if (updated) {
            // When an order changed, the stop is replaced by OrderStateUpdater's result before
            // saving; otherwise its status is reset to 0.
            stop = new OrderStateUpdater().updateById(stop.getId(), true);
        } else {
            stop.setStatus(0);
        }
        orders.saveStop(stop);
    }

    // OrderServiceImpl's names: confirming a stop runs loadRoute (computeRoute: each changed order
    // is confirmed), confirming and accepting it loadRouteById (computeRouteAlt: orders at
    // positions 2 and 4 are accepted).

    public Observable<OrderResult> confirmStop(long stopId) {
        return loadRoute(stopId);
    }

    public Observable<OrderResult> confirmAndAcceptStop(long stopId) {
        return loadRouteById(stopId);
    }
}
