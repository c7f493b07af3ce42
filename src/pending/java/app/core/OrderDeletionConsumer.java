package app.core;

import app.core.aWx;

class OrderDeletionConsumer implements aWx<MediaItem> {
   final OrderConfirmationHandler handler;
   OrderDeletionConsumer(OrderConfirmationHandler handler) {
      this.handler = handler;
   }
   /**
    * Called for each emitted item, and deletes that order by its row id.
    */
   @Override public void c(MediaItem orderStatus) {
      handler.orderDao.deleteOrder(orderStatus.getRowId());
   }
}
