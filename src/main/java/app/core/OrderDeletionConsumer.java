/*
 * Deletes each order it receives by row id through the handler's order table; it serves as the
 * doOnNext step of acknowledgeOrder.
 */
package app.core;

import app.core.Action1;

class OrderDeletionConsumer implements Action1<MediaItem> {
   final OrderConfirmationHandler handler;
   OrderDeletionConsumer(OrderConfirmationHandler handler) {
      this.handler = handler;
   }
   @Override public void call(MediaItem orderStatus) {
      handler.orderDao.deleteOrder(orderStatus.getRowId());
   }
}
