/*
 * Runs an accept as a Callable: AcceptOrderTask, built from the stored ids, goes through the
 * session's submit, then a sticky RetryPolicy(2) is posted.
 */
package app.core;

import de.greenrobot.event.EventBus;
import java.util.concurrent.Callable;


class AcceptOrderRequest implements Callable {
   final OrderController controller;
   final Long              stopId;
   final String            orderKey;
   final Long              orderId;

   AcceptOrderRequest(OrderController controller, Long rowId, String path, Long stopId) {
      this.controller = controller;
      this.stopId = rowId;
      this.orderKey = path;
      this.orderId = stopId;
   }
   @Override public Object call() { return execute(); }
   public OrderActionResult execute() {
      OrderActionResult actionResult = controller.session.submit(new AcceptOrderTask(this));
      // Posted only after submit returns; if the task throws, nothing is posted.
      EventBus.getDefault().postSticky(new RetryPolicy(2));
      return actionResult;
   }
}
