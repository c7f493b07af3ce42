/*
 * Accepts one order. It reloads the order by stop id and key, and throws OrderConflictException if
 * the row id differs from the requested one. It then runs prepareOrder with apply set, and exports
 * the alternate order's status when the result carries one.
 */
package app.core;

import java.util.Locale;
import java.util.concurrent.Callable;

class AcceptOrderTask implements Callable {
   final AcceptOrderRequest request;
   AcceptOrderTask(AcceptOrderRequest request) {
      this.request = request;
   }
   @Override public Object call() { return execute(); }
   public OrderActionResult execute() {
      MediaItem order = request.controller.eventDao.findOrder(request.stopId, request.orderKey);
      //Verify order is still the same
      if (! order.getRowId().equals(request.orderId)) {
         throw new OrderConflictException(String.format(Locale.getDefault(), "Order %d changed to %d/%s, "
               + "reload required.", request.orderId, order.getRowId(), order.getPath()));
      }

      // With apply set, the stop and order changes are written through applyRemoteStatus.
      OrderActionResult actionResult = request.controller.prepareOrder(order, true);

      if (actionResult.getAltOrder() != null) {
         AppConfigProvider.Instance.getApiClient().exportClient()
            .exportStatus(actionResult.getAltOrder());
      }
      return actionResult;
   }
}
