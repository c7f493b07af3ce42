/*
 * Runs an update request. It reloads the order by stop id and key, and throws
 * OrderConflictException on a row-id mismatch. It then removes the order locally through
 * rejectLocally and exports its status with the request's reason and note.
 */
package app.core;

import java.util.Locale;
import java.util.concurrent.Callable;

class OrderReloadTask implements Callable {
   final UpdateOrderTask request;
   OrderReloadTask(UpdateOrderTask request) {
      this.request = request;
   }
   @Override public Object call() { return reloadOrder(); }
   public OrderActionResult reloadOrder() {
      MediaItem order = request.controller.eventDao.findOrder(request.stopId, request.orderKey);
      if (! order.getRowId().equals(request.orderId)) {
         throw new OrderConflictException(String.format(Locale.getDefault(), "Order %d changed to %d/%s, "
            + "reload required.", request.orderId, order.getRowId(), order.getPath()));
      }
      // An exception from rejectLocally ends the call before the export.
      OrderActionResult result = request.controller.rejectLocally(order);
      AppConfigProvider.Instance.getApiClient().exportClient().exportStatusWithReason(order,
         request.reason, request.note);
      return result;
   }
}
