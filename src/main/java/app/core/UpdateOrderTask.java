/*
 * Runs an update call as a Callable. It stores the ids with the reason and note, submits
 * OrderReloadTask through the session, then posts a sticky RetryPolicy made with its no-argument
 * constructor.
 */
package app.core;

import de.greenrobot.event.EventBus;
import java.util.concurrent.Callable;


class UpdateOrderTask implements Callable {
   final OrderController controller;
   final Long              stopId;
   final String            orderKey;
   final Long              orderId;
   final String            note;
   final String            reason;

   /**
    * rowId is stored as stopId and stopId as orderId, in the order updateOrder passes them.
    */
   UpdateOrderTask(OrderController controller, Long rowId, String path, Long stopId,
      String reason, String note) {
      this.controller = controller;
      this.stopId = rowId;
      this.orderKey = path;
      this.orderId = stopId;
      this.reason = reason;
      this.note = note;
   }

   public Object call() {
      return execute();
   }

   public OrderActionResult execute() {
      OrderActionResult actionResult = controller.session.submit(new OrderReloadTask(this));
      EventBus.getDefault()
         .postSticky(new RetryPolicy());
      return actionResult;
   }

}
