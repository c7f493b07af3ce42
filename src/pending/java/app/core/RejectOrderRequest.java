package app.core;

import java.util.concurrent.Callable;

import app.core.sm;

class RejectOrderRequest implements Callable {
   final OrderController controller;
   final Long              stopId;
   final String            orderKey;
   final Long              orderId;

   RejectOrderRequest(OrderController controller, Long rowId, String path, Long stopId) {
      this.controller = controller;
      this.stopId = rowId;
      this.orderKey = path;
      this.orderId = stopId;
   }
   @Override public Object call() { return execute(); }
   /**
    * Same sequence as AcceptOrderRequest, with OrderReloadCall running inside the transaction.
    */
   public OrderActionResult execute() {
      OrderActionResult actionResult = controller.session.callInTransaction(new OrderReloadCall(this));
      sm.a().d(new RetryPolicy(2));
      return actionResult;
   }
}
