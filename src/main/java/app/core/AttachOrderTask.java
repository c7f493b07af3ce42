/*
 * Handles the stored side of a cancellation. It reads the session's new order and the processor's
 * cancelled order, then uses two status lookups to choose one of five branches. Each branch either
 * updates and saves a stop or, for a completed order, returns null early. The chosen stop is then
 * set as the session header and the session is flushed. When the stop was emptied it blocks on the
 * first element of that stop's route, and when the branch kept newOrder set it builds the order
 * plan that is returned. The task runs through dataSource.submit and reads the processor's stores
 * and cancelledOrder directly.
 */
package app.core;

import java.util.concurrent.Callable;

import org.slf4j.Logger;

class AttachOrderTask implements Callable {

    /**
     * Source of the stores (orderLookup, orderTable, stopTable), the data source and
     * cancelledOrder; execute reads them directly.
     */
    final CancelOrderProcessor cancelProcessor;
    final OrderSession context;
    /**
     * Stop prebuilt by CancelOrderProcessor.createOrder; it is saved only in the first branch,
     * when no attachable stop is found.
     */
    final Stop stop;

    AttachOrderTask(CancelOrderProcessor cancelProcessor, OrderSession context, Stop stop){
            this.cancelProcessor = cancelProcessor;
            this.context = context;
            this.stop = stop;
        }

        /**
         * Lets the task be passed to dataSource.submit; the value is whatever execute returns,
         * including null.
         */
        @Override
        public Object call() { return execute(); }

        /**
         * Only the branch for count 4 and the final else branch leave newOrder true, so only they
         * return a built plan; the first two branches return null at the end and the completed
         * case returns null at once.
         */
        public RuleResult2 execute() {

            MediaItem order = context.getOrder();
            // Default position; the second and third branches overwrite it with 6.
            order.setPosition(5);

            boolean newOrder = true;
            boolean cancelPlan = false;
            String orderKey = order.getMimeType();
            // The unprocess lookup (by the session order's path with statuses 1 and 2) is tested
            // before canceledOrder (by the cancelled order's row id), so an unprocess count of 2
            // wins even when canceledOrder has count 4.
            Reservation unprocess = cancelProcessor.orderLookup.getStopsByOrderStatuses(order.getPath(), 1, 2);
            Reservation canceledOrder = cancelProcessor.orderLookup.getOrderStatusesByStop(cancelProcessor.cancelledOrder.getRowId());

            Stop system = null;

            if (unprocess != null && (unprocess.getInfantCount() == 1)) {

                newOrder = false;
                order.setFavorite(true);
                StopFinder finder = new StopFinder();
                system = finder.findAttachableStop(context, orderKey);

                // No attachable stop exists, so the prebuilt stop becomes one: attachable, status
                // 5, container id from the pickup info's updatedAt, then saved.
                if (system == null) {
                    CancelOrderProcessor.log.debug("Found attachable Stop {} in process, create new Stop.", stop.getStopNumber());
                    system = stop;
                    system.setAttachable(true);
                    system.setStatus(5);
                    system.setContainerId(context.getPickupInfo().getUpdatedAt());
                    cancelProcessor.orderTable.save(system);
                } else {
                    CancelOrderProcessor.log.debug("Found attachable Stop {} in process, attach to unprocessed Stop {}/{} .",
                    orderKey, system.getStopId(), system.getStopNumber());
                }
        } else if (unprocess != null && (unprocess.getInfantCount() == 2)) {
            newOrder = false;

                // This branch's stop comes from the record returned for status 3, fetched by that
                // record's timestamp.
                MediaItem planned = cancelProcessor.orderLookup.countStopsByOrderAndStatus(order.getPath(), 3);
                system = cancelProcessor.orderTable.getStop(planned.getTimestamp());
                order.setPosition(6);
                order.setFavorite(true);
                MediaItem oldRequest = cancelProcessor.orderLookup.getStopsInStatus5(order.getPath());
                 // When a status-5 record exists for the path, a copy is saved to stopTable with
                 // the old timestamp, favorite set and position 5; otherwise only a trace is
                 // logged.
                 if (oldRequest == null){
                        CancelOrderProcessor.log.trace("No unprocessed Order found to cancel.");
                    } else {
                        MediaItem o = OrderStops.copyOrder(oldRequest);
                        o.setTimestamp(oldRequest.getTimestamp());
                        o.setFavorite(true);
                        o.setPosition(5);
                        cancelProcessor.stopTable.save(o);
                    }
        } else if (canceledOrder != null && canceledOrder.getInfantCount() == 4) {
                order.setPosition(6);
                system = cancelProcessor.orderTable.getStop(cancelProcessor.cancelledOrder.getTimestamp());
                // One is subtracted for the cancelled order itself. A count of 1 gives 0, so the
                // stop gets status 6, its times are cleared and the route wait below runs; a count
                // of 3 gives 2 and status 3.
                boolean empty = (cancelProcessor.orderLookup.countDistinctOrders(system.getStopId()) - 1) <= 0;
                if (empty) {
                    system.setStatus(6);
                    system.setArrivalTime(null);
                    system.setDepartureTime(null);
                    cancelPlan = true;
                } else {
                    system.setStatus(3);
                }
                cancelProcessor.orderTable.save(system);
            } else if (canceledOrder != null && ((canceledOrder.getInfantCount() == 6) || (canceledOrder.getInfantCount() == 5))) {
                CancelOrderProcessor.log.info("Order {}/{} already completed.", cancelProcessor.cancelledOrder.getRowId(),
                                                           cancelProcessor.cancelledOrder.getPath());
                return null;
            } else {
                CancelOrderProcessor.log.debug("Unprocessed attachable Stop found for {}.", orderKey);
                system = cancelProcessor.orderTable.getStop(cancelProcessor.cancelledOrder.getTimestamp());
                // Same rule as above, but it counts unprocessed orders, and an emptied stop gets
                // status 5 with no route wait.
                boolean empty = (cancelProcessor.orderLookup.countUnprocessedFor(system.getStopId()) - 1) <= 0;
                if (empty) {
                    system.setStatus(5);
                    system.setArrivalTime(null);
                    system.setDepartureTime(null);
                } else {
                    system.setStatus(3);
                }
                cancelProcessor.orderTable.save(system);
            }

            RuleResult2 orderTable = null;
            // The chosen stop becomes the session header and is flushed before the route is read
            // and the plan is built.
            context.setHeader(system);
            context.flush();
            if (cancelPlan) {
                // limit the stop's route to its first element, collect it as a list and wait for the result
                RouteManager run = new RouteManager(cancelProcessor.dataSource);
                Observable route = run.loadRoute(system.getStopId());
                BlockingObservable awaiter = new BlockingObservable<>(route);
                Observable observed = awaiter.o;
                OperatorTake takeFirst = new OperatorTake<>(1);
                Observable firstOnly = Observable.create(new OnSubscribeLift(observed.onSubscribe, takeFirst));
                OperatorToObservableList toList = OperatorToObservableList.Holder.INSTANCE;
                OrderResult cancellation = (OrderResult) awaiter.blockForSingle(Observable.create(new OnSubscribeLift(firstOnly.onSubscribe, toList)));
                Logger log = CancelOrderProcessor.log;
                log.info("cancellation confirmed: {}", cancellation);
            }
            if (newOrder) {
                // A stop left in status 5 (emptied in the final branch) is used as is; any other
                // stop is reloaded through OrderStateUpdater and saved before the plan is built.
                if (system.getStatus() != 5){

                    OrderStateUpdater updater = new OrderStateUpdater();
                    system = updater.updateById(system.getStopId(), false);
                    cancelProcessor.orderTable.save(system);
                }
                orderTable = OrderStops.buildOrderPlan(context.getPickupInfo(), system, order);
            }
            CancelOrderProcessor.log.info("Order {}/{} attached to Stop {}/{}.", order.getRowId(), order.getPath(),
                                                                                 system.getStopId(), system.getStopNumber());

            return orderTable;
        }
    }
