/*
 * Applies confirmed order changes to local storage. handleConfirmation deletes a cancelled order
 * (position 5), or else links its row id to the stop's stored reservation. acknowledgeOrder then
 * deletes the orders findOrdersBelowId returns, through OrderDeletionConsumer. The static helpers
 * take the store from StoreHolder2 rather than the constructor's session; they write a stop's
 * status record and an order's reservation, creating either when none exists.
 */
package app.core;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.core.Observable;
import app.core.Actions;
import app.core.ActionSubscriber;

class OrderConfirmationHandler {
   protected static final Logger log = LoggerFactory.getLogger(OrderConfirmationHandler.class.getSimpleName());
   final DataStore2.ChainTable orderDao;
   private final DataStore2.ListStore stopDao;

   public OrderConfirmationHandler(DataStore2 session) {
      this.orderDao = session.getChainTable();
      this.stopDao = session.getListStore();
   }
   public void acknowledgeOrder(MediaItem order) {
      // The order's timestamp is passed as the stop key, together with its row id and path; each
      // emitted order is deleted in doOnNext.
      Observable orderDeletes =
         orderDao.findOrdersBelowId(order.getTimestamp(), order.getRowId(), order.getPath())
            .doOnNext(new OrderDeletionConsumer(this));

      Actions.EmptyAction nextHandler = Actions.empty();
      Actions.ErrorNotImplementedAction errorHandler = Actions.ERROR_NOT_IMPLEMENTED;
      Actions.EmptyAction doneHandler = Actions.empty();
      // The subscriber does nothing per item or on completion, so the work is the deletes done as
      // items are emitted.
      Observable.subscribe(new ActionSubscriber(nextHandler, errorHandler, doneHandler), orderDeletes);
   }

   void handleConfirmation(MediaItem orderStatus) {
      if (orderStatus.getPosition() == 5) {
         log.info("Cancellation of Order {}/{} confirmed.", orderStatus.getRowId(), orderStatus.getPath());
         orderDao.deleteOrder(orderStatus.getRowId());
      } else {
         log.info("Changes for Order {}/{} confirmed.", orderStatus.getRowId(), orderStatus.getPath());
         attachOrderToStop(orderStatus);
      }
      // Runs after both branches, so older orders are cleared whether the order was cancelled or
      // changed.
      acknowledgeOrder(orderStatus);
   }

   private void attachOrderToStop(MediaItem orderStatus) {
      // Nothing is linked when the stop has no status record or when no reservation matches its
      // reference and the order's path.
      OptionalRecord stop = stopDao.getStatusForStop(orderStatus.getTimestamp());
      if (stop != null) {
         Reservation booking = orderDao.findOrderStatusByCode(stop.getStopRef(), orderStatus.getPath());
         if (booking != null) {
            booking.setCreatedAt(orderStatus.getRowId());
            orderDao.saveOrderStatus(booking);
         }
      }
   }

   void removeOrder(MediaItem order) {
      orderDao.deleteOrder(order.getRowId());
      acknowledgeOrder(order);
   }

   public static void deleteStop(Stop stop) {
      StoreHolder2.Instance.getStore().getListStore()
         .refreshStop(stop.getId());
   }

   public static OptionalRecord saveStopStatus(Stop stop, String code, int status) {

      DataStore2.ListStore stopDao = StoreHolder2.Instance.getStore()
         .getListStore();
      // Reuses the stop's stored status record and starts a new one only when none is found.
      OptionalRecord cloneStop = stopDao.getStatusForStop(stop.getId());
      if (cloneStop == null) {
         cloneStop = new OptionalRecord();
      }
      cloneStop.setStopRef(stop.getStopRef());
      cloneStop.setStopId(stop.getId());
      cloneStop.setStatusCode(code);
      cloneStop.setWorkingStatus(status);
      stopDao.saveStopStatus(cloneStop);
      return cloneStop;
   }

   public static void saveOrderStatus(OptionalRecord cloneStop, MediaItem notice, String status,
      int outcome) {
      DataStore2.ChainTable chainDao = StoreHolder2.Instance.getStore()
         .getChainTable();
      // Looked up by the notice's row id; a missing reservation is created, so the call always
      // ends in a save.
      Reservation booking = chainDao.getOrderStatus(notice.getRowId());
      if (booking == null) {
         booking = new Reservation();
      }
      booking.setCreatedAt(notice.getRowId());
      booking.setStreet(status);
      // If StringUtils.isEmpty is true for the asset id, "0" is stored as the zip code instead.
      booking.setZipCode(StringUtils.isEmpty(notice.getAssetId()) ? "0" : notice.getAssetId());
      booking.setUpdatedAt(cloneStop.getStopRef());
      booking.setInfantCount(outcome);
      booking.setLocale(notice.getPath());
      booking.setRegion(notice.getMimeType());
      booking.setCountry(notice.getDisplayName());
      // A null track number becomes 0, and the room count then copies this sort index: for
      // example, track 7 gives sort index 7 and room count 7, while the other counts restart at 0.
      booking.setSortIndex(notice.getTrackNo() == null ? 0 : notice.getTrackNo());
      booking.setRoomCount(booking.getSortIndex());
      booking.setChildCount(0);
      booking.setAdultCount(0);
      booking.setNightCount(0);
      booking.setStopCount(0);
      booking.setSlotIndex(0);
      log.debug("Order {}/{} status set remotely to {}/{}, attached to Stop {}/{}.", notice.getRowId(), notice.getPath(),
         notice.getExtra(), notice.getAssetId(), notice.getTimestamp(), notice.getMimeType());
      chainDao.saveOrderStatus(booking);
   }
}
