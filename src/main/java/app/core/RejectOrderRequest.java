/*
 * Runs a reject call as a Callable: OrderReloadCall, given this request's ids, goes through the
 * session's submit, then a sticky RetryPolicy(2) is posted.
 */
package app.core;

import de.greenrobot.event.EventBus;
import java.util.concurrent.Callable;


class RejectOrderRequest implements Callable {
   final OrderController controller;
   final Long              stopId;
   final String            orderKey;
   final Long              orderId;

   /**
    * rowId is stored as stopId and stopId as orderId, matching confirmAndAccept, which passes the
    * stop id first.
    */
   RejectOrderRequest(OrderController controller, Long rowId, String path, Long stopId) {
      this.controller = controller;
      this.stopId = rowId;
      this.orderKey = path;
      this.orderId = stopId;
   }
   @Override public Object call() { return execute(); }
   public OrderActionResult execute() {
      OrderActionResult actionResult = controller.session.submit(new OrderReloadCall(this));
      EventBus.getDefault().postSticky(new RetryPolicy(2));
      return actionResult;
   }
}
