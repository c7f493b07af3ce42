/*
 * Builds the per-order entry used by stop summaries. Values are copied from the stop's reservation
 * matching the order's path, or fall back to the track number and zeros when none is found. The
 * review count is added either way.
 */
package app.core;

import java.util.concurrent.Callable;

class OrderSummaryTask implements Callable {
   final SummaryBuilder            summaryFactory;
   final OptionalRecord stop;
   final MediaItem order;
   OrderSummaryTask(SummaryBuilder summaryFactory, OptionalRecord stop, MediaItem order) {
      this.summaryFactory = summaryFactory;
      this.stop = stop;
      this.order = order;
   }
   @Override public Object call() { return buildEntry(); }
   public SummaryBuilder.Summary buildEntry() {
      Reservation booking = null;
      // Without a stop status record no reservation is looked up, so the fallback values apply.
      if (stop != null) {
         booking = summaryFactory.orderDao.findReservation(stop.getStopRef(), order.getPath());
      }
      int reviews = (int) summaryFactory.reviewDao.countReviews(order.getRowId());
      SummaryBuilder.Summary entry = new SummaryBuilder.Summary();
      if (booking == null) {
         // The order's track number stands in as the sort index when no reservation exists.
         entry.setSortIndex(order.getTrackNo());
         entry.setSlotIndex(0);
         entry.setChildCount(0);
         entry.setAdultCount(0);
         entry.setRoomCount(0);
         entry.setNightCount(0);
         entry.setStreet(null);
         entry.setZipCode(null);
      } else {
         entry.setSortIndex(booking.getSortIndex());
         entry.setSlotIndex(booking.getSlotIndex());
         entry.setChildCount(booking.getChildCount());
         entry.setAdultCount(booking.getAdultCount());
         entry.setRoomCount(booking.getRoomCount());
         entry.setNightCount(booking.getNightCount());
         entry.setStreet(booking.getStreet());
         entry.setZipCode(booking.getZipCode());
      }
      entry.setReviewCount(reviews);
      return entry;
   }
}
