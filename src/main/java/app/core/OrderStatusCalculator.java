/*
 * Recomputes a reservation's status fields from metrics. calculateStatus first overwrites the
 * counts with MetricsReader values, then sets the status in street and a label in zipCode. A
 * completed reservation gets "1" or "2", and one fulfilled but not completed gets "3"; the rest go
 * through recalculateQuantity. The result is saved through the chain table.
 */
package app.core;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OrderStatusCalculator {
   private static final Logger log = LoggerFactory.getLogger(OrderStatusCalculator.class);

   private final DataStore2       dataSession;
   private final DataStore2.ChainTable   orderDao;
   private final DataStore2.LoadCounter stopDao;
   private final MetricsReader timeCalculator;

   public OrderStatusCalculator() {
      this.dataSession = StoreHolder2.Instance.getStore();
      this.orderDao = dataSession.getChainTable();
      this.stopDao = dataSession.getLoadCounter();
      this.timeCalculator = new MetricsReader();
   }

   private boolean isFulfilled(Reservation order) {
      // Fulfilled when child minus slot plus room plus night reaches the sort index, e.g.
      // 4-1+2+0=5 against 5. Failing that, it is fulfilled only for priority 2 when the package
      // count equals the slot index and the sort index fits the combined count.
      if (((order.getChildCount() - order.getSlotIndex()) + order.getRoomCount()
         + order.getNightCount()) >= order.getSortIndex()) {
         return true;
      }
      boolean allConfirmed = stopDao.countPackagesByOrder(order.getCreatedAt()) - order.getSlotIndex() == 0;
      return order.getPriority() == 2 && allConfirmed && order.getSortIndex() <= order.getCombinedCount();
   }

   private boolean isCompleted(Reservation order) {
      return isFulfilled(order) && (order.getSortIndex() == 0 || order.getChildCount() > 0);
   }

   private void updateStatusFlag(Reservation order) {
      order.setZipCode("0");
      // Any adult, room or night count gives "2"; all three at zero gives "1".
      if (hasActivity(order)) {
         order.setStreet("2");
      } else {
         order.setStreet("1");
      }
   }

   private boolean hasActivity(Reservation order) {
      return (order.getAdultCount() + order.getRoomCount() + order.getNightCount()) > 0;
   }

   private void recalculateQuantity(Reservation order) {
      // Reads the status left from before this run, since updateTimes does not touch street;
      // anything but "1" or "2" is reset to "0" with no label.
      if (!order.getStreet().equals("1") && !order.getStreet()
         .equals("2")) {
         order.setStreet("0");
         order.setZipCode(null);
         return;
      }
      if (order.getPriority() == 2 && stopDao.countPackagesByOrder(order.getCreatedAt())
         - order.getSlotIndex() == 0) {
         // Priority 2 with all packages counted takes the slot index as the child count, and drops
         // to "0" if the sort index is still above it.
         order.setChildCount(order.getSlotIndex());
         if (order.getSortIndex() > order.getSlotIndex()) {
            order.setStreet("0");
            order.setZipCode(null);
            return;
         }
      } else if (order.getChildCount() > 0) {
         order.setChildCount(order.getChildCount() + order.getSlotIndex());
      } else {
         // For example, sort 5, room 2, night 0 and slot 1 give a child count of 4.
         order.setChildCount(
            order.getSortIndex() - order.getRoomCount() - order.getNightCount() + order.getSlotIndex());
      }
      updateStatusFlag(order);
   }

   private void updateTimes(Reservation order) {
      MetricsReader.Metrics metrics = timeCalculator.createMetrics(order.getBookingId());
      order.setChildCount((int) (metrics.sum + metrics.count));
      order.setAdultCount((int) (metrics.count));
      order.setRoomCount((int) (metrics.last));
      order.setNightCount((int) (metrics.first));
      order.setStopCount((int) (metrics.latest));
      order.setSlotIndex((int) (metrics.rank));
   }

   public void calculateStatus(Reservation order) {

      log.debug("Start calculating status for order {}/{}", order.getBookingId(), order.getLocale());
      String oldStatus = order.getStreet();

      updateTimes(order);

      if (isFulfilled(order)) {
         if (isCompleted(order)) {
            updateStatusFlag(order);
         } else {
            order.setStreet("3");
            order.setZipCode(
               ConfigHolder2.Instance.getApi().getSettings().getLabel(order.getPriority()));
         }
      } else {
         recalculateQuantity(order);
      }
      // Time and GPS position are stamped only while no billing address is set.
      if (order.getBillingAddress() == null) {
         order.setRecordedTime(CadisTime.INSTANCE.now().toDateTime());
         order.setRoute(dataSession.getQueueRepository().createItem());
      }
      log.info("Status for Order {}/{} changed from {} to {}", order.getBookingId(), order.getLocale(), oldStatus, order.getStreet());
      // Saved on every path, even when the status did not change.
      orderDao.saveOrderStatus(order);
   }

   /** The scan dispatch's name for calculateStatus (ProcessDispatchTask). */
   public void update(Reservation order) {
      calculateStatus(order);
   }
}
