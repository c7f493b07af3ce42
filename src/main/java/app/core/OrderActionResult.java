/*
 * Carries the outcome of an order action: the stop, the order and an alternate order, each null
 * unless set.
 */
package app.core;

public class OrderActionResult {
   /**
    * Left null by the controller when the stop itself was deleted.
    */
   private Stop          stop;
   private MediaItem   order;
   private MediaItem   altOrder;

   public Stop getStop() {
      return stop;
   }

   /**
    * Each setter returns this, so a result is built in one chained expression.
    */
   public OrderActionResult setStop(Stop stop) {
      this.stop = stop;
      return this;
   }

   public MediaItem getOrder() {
      return order;
   }

   public OrderActionResult setOrder(MediaItem order) {
      this.order = order;
      return this;
   }

   public MediaItem getAltOrder() {
      return altOrder;
   }

   public OrderActionResult setAltOrder(MediaItem altOrder) {
      this.altOrder = altOrder;
      return this;
   }


   /** StopDetailsPresenter2's name for the confirmed order's stop (null when it was cancelled). */
   public Stop getResult() {
      return getStop();
   }
}
