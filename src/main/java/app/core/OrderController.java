/*
 * Coordinates accepting, rejecting and updating the orders of a stop. The public methods wrap
 * request objects in Singles. When run, those tasks reload the order, check its row id and call
 * back into methods here such as prepareOrder and rejectLocally. These update the order, its stop
 * and the stop's status record through DAO views taken from one session. Throughout, an order's
 * timestamp is used as the key of its stop.
 */
package app.core;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.core.Observable;
import app.core.Actions;
import app.core.Single;
import app.core.ActionSubscriber;
import app.core.SingleFromCallable;

public class OrderController {
   private static final Logger log = LoggerFactory.getLogger(OrderController.class);
   final DataStore2                session;
   private final DataStore2.ChainTable      orderDao;
   private final DataStore2.ListStore       stopDao;
   final DataStore2.ActionRepository    eventDao;
   private final DataStore2.OrderRepository orderCounter;
   final OrderConfirmationHandler             orderHandler;

   public OrderController(DataStore2 session) {
      this.session = session;
      this.orderDao = session.getChainTable();
      this.stopDao = session.getListStore();
      this.eventDao = session.getActionRepository();
      this.orderCounter = session.getOrderRepository();
      this.orderHandler = new OrderConfirmationHandler(session);
   }

   /**
    * The rowId argument becomes the request's stopId and stopId its orderId, matching confirm,
    * which passes the stop id first.
    */
   public Single<OrderActionResult> acceptOrder(Long rowId, Long stopId, String path) {

      AcceptOrderRequest action = new AcceptOrderRequest(this, rowId, path, stopId);
      return Single.create(new SingleFromCallable(action));
   }

   public Single<OrderActionResult> updateOrder(Long rowId, Long stopId, String path,
      String reason, String note) {

      UpdateOrderTask action = new UpdateOrderTask(this, rowId, path, stopId, reason, note);
      return Single.create(new SingleFromCallable(action));
   }

   OrderActionResult prepareOrder(MediaItem order, boolean apply) {

      // Only internal codes "0" and "3" pass; any other throws ErrorCodeException 1000 with the
      // raw extra value before anything is written.
      String status = StatusCodes.CategoryCodes.
         toInternalCode(order.getRetries(), order.getExtra());
      if (!status.equals("0") && !status.equals("3")) {
         throw new ErrorCodeException(1000).withDetail(
            String.format("Unexpected Order status %s.", order.getExtra()));
      }
      // Computed before handleConfirmation, which may delete the order (position 5) or relink it.
      boolean conflict = order.getPosition() == 2 || order.getPosition() == 4;
      orderHandler.handleConfirmation(order);

      Stop stop = stopDao.getStop(order.getTimestamp());
      // With apply set, the remote status is written and applyRemoteStatus builds the result;
      // otherwise only a result is built.
      if (apply) {
         return applyRemoteStatus(stop, order);
      }
      if (order.getPosition() == 5) {
         return new OrderActionResult().setStop(stop)
            .setOrder(null)
            .setAltOrder(null);
      } else {
         // For positions 2 and 4 the order is also returned as the alternate order.
         return new OrderActionResult().setStop(stop)
            .setOrder(order)
            .setAltOrder(conflict ? order : null);
      }
   }

   private OrderActionResult applyRemoteStatus(Stop stop, MediaItem order) {
      String orderStatus = StatusCodes.CategoryCodes.
         toInternalCode(order.getRetries(), order.getExtra());
      // Internal code "3": the order is reset to position 0 and saved. Once the stop has no orders
      // left, its confirm state is reset to 0, which StopBatchTask requires. If, in addition, no
      // events with status 710 or 510 exist, the stop's status record gets code "3" and working
      // status 4, and each order of the stop is passed to OrderUpdateSubscriber with that record.
      if (orderStatus.equals("3")) {
         order.setPosition(0);
         orderDao.saveOrder(order);
         if (orderCounter.countOrdersForStop(stop.getId()) == 0) {
            boolean reject = eventDao.countByStatus(stop.getId(), "710", "510") == 0;
            if (reject) {
               OptionalRecord cloneStop =
                  OrderConfirmationHandler.saveStopStatus(stop, "3", 4);
               Observable orderDeletes = orderDao.findOrdersByPackage(order.getTimestamp())
                  .doOnNext(
                     new OrderUpdateSubscriber(this, cloneStop));
               Actions.EmptyAction nextHandler = Actions.empty();
               Actions.ErrorNotImplementedAction errorHandler = Actions.ERROR_NOT_IMPLEMENTED;
               Actions.EmptyAction doneHandler = Actions.empty();
               Observable.subscribe(new ActionSubscriber(nextHandler, errorHandler, doneHandler), orderDeletes);
            }
            stop.setConfirmState(0);
            stopDao.saveStop(stop);
         }
         return new OrderActionResult().setStop(stop)
            .setOrder(order)
            .setAltOrder(null);
      }
      // For other codes, a stop with no events left is removed through deleteStop, and the result
      // carries neither stop nor order.
      if (eventDao.countForStop(stop.getId()) == 0) {
         OrderConfirmationHandler.deleteStop(stop);
         return new OrderActionResult().setOrder(null)
            .setStop(null);
      }
      int position = order.getPosition();
      // Position 5 refreshes the stop through OrderStateUpdater and returns before the order is
      // saved.
      if (position == 5) {
         OrderStateUpdater modeSetter = new OrderStateUpdater();
         stop = modeSetter.updateById(stop.getId(), true);
         stopDao.saveStop(stop);
         return new OrderActionResult().setStop(stop)
            .setOrder(null)
            .setAltOrder(null);
      } else if (position == 6) {
         Reservation booking = orderDao.getOrderStatus(order.getRowId());
         booking.setInfantCount(5);
         orderDao.saveOrderStatus(booking);
         OptionalRecord cloneStop = stopDao.getStatusForStop(stop.getId());
         if (eventDao.countOpen(stop.getId()) == 0) {
            boolean sync = eventDao.countPending(stop.getId()) == 0;
            if (sync) {
               cloneStop.setWorkingStatus(5);
            } else {
               cloneStop.setWorkingStatus(6);
            }
            stopDao.saveStopStatus(cloneStop);
         }
      }
      // Reached for every position except 5, including 6.
      order.setPosition(0);
      orderDao.saveOrder(order);
      // Counted by the order's timestamp, the stop key used throughout.
      if (orderCounter.countOrdersForStop(order.getTimestamp()) == 0) {
         stop.setConfirmState(0);
         stopDao.saveStop(stop);
      }
      return new OrderActionResult().setStop(stop)
         .setOrder(order)
         .setAltOrder(null);
   }

   /**
    * Removes the order and acknowledges it. If the stop has no orders left, the stop is removed
    * and an empty result is returned. Otherwise the stop is refreshed through OrderStateUpdater
    * and returned without an order.
    */
   final OrderActionResult rejectLocally(MediaItem order) {
      log.debug("Rejecting Order {}/{}.", order.getRowId(), order.getPath());
      orderHandler.removeOrder(order);
      Stop stop = stopDao.getStop(order.getTimestamp());
      if (orderDao.countOrdersByPackage(stop.getId()) == 0) {
         log.debug("Last Order of Stop {}/{} deleted, delete Stop.", stop.getId(), stop.getNumber());
         OrderConfirmationHandler.deleteStop(stop);
         return new OrderActionResult().setOrder(null)
            .setStop(null)
            .setAltOrder(null);
      }
      OrderStateUpdater modeSetter = new OrderStateUpdater();
      stop = modeSetter.updateById(stop.getId(), true);
      stopDao.saveStop(stop);
      return new OrderActionResult().setStop(stop)
         .setOrder(null)
         .setAltOrder(null);
   }

   public Single<OrderActionResult> rejectOrder(Long rowId, Long stopId, String path) {
      RejectOrderRequest action = new RejectOrderRequest(this, rowId, path, stopId);
      return Single.create(new SingleFromCallable(action));
   }

   /**
    * Confirms the order. With apply set, it also resets the order to position 0 and refreshes its
    * stop. Either way, the order is returned as both order and alternate order.
    */
   OrderActionResult acceptLocally(MediaItem order, boolean apply) {
      log.debug("Accepting Order {}/{}.", order.getRowId(), order.getPath());
      orderHandler.handleConfirmation(order);
      Stop stop = stopDao.getStop(order.getTimestamp());
      if (apply) {
         order.setPosition(0);
         orderDao.saveOrder(order);
         OrderStateUpdater modeSetter = new OrderStateUpdater();
         stop = modeSetter.updateById(stop.getId(), true);
         stopDao.saveStop(stop);
      }
      return new OrderActionResult().setStop(stop)
         .setOrder(order)
         .setAltOrder(order);
   }

   // OrderServiceImpl's names. acceptOrder and rejectOrder take the stop id first (their requests
   // look the order up by stop id and cadis id and check its row id): confirming an order runs
   // prepareOrder with apply set (AcceptOrderTask), confirming and accepting it acceptLocally with
   // apply set (OrderReloadCall).

   public Single<OrderActionResult> confirm(long stopId, Long rowId, String cadisId) {
      return acceptOrder(stopId, rowId, cadisId);
   }

   public Single<OrderActionResult> confirmAndAccept(long stopId, Long rowId, String cadisId) {
      return rejectOrder(stopId, rowId, cadisId);
   }
}
