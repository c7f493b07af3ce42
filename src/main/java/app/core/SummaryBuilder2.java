/*
 * Builds order summaries per stop and combines them. summarizeStopById submits a StopSummaryLoader
 * to the session, which calls buildSummary with the loaded orders. buildSummary asks
 * SummaryBuilder for one entry per order and folds each into the stop's counters with accumulate.
 * For several stops, StopSummaryTask sums the per-stop results with mergeSummary, which adds
 * counts and totals and keeps each stop id once.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SummaryBuilder2 {

   private final DataStore2 session;

   final DataStore2.ListStore stopDao;
   final DataStore2.ChainTable orderDao;
   final DataStore2.ActionRepository listDao;
   final Logger log;

   public SummaryBuilder2() {
      session = StoreHolder2.Instance.getStore();
      stopDao = session.getListStore();
      orderDao = session.getChainTable();
      listDao = session.getActionRepository();
      log = LoggerFactory.getLogger(getClass());
   }

   public Summary summarizeStop(Stop stop, boolean loadEntries) {
      return summarizeStopById(stop.getId(), loadEntries);
   }

   /**
    * loadEntries picks the source: true reads the order table's orders for the stop, false the
    * action repository's entries.
    */
   public Summary summarizeStopById(long stopKey, boolean loadEntries) {

      return session.submit(new StopSummaryLoader(this, stopKey, loadEntries));
   }

   Summary buildSummary(List<MediaItem> orders, long stopKey) {
      SummaryBuilder orderFactory = new SummaryBuilder();
      Summary stopSummary = newSummary();
      stopSummary.addStop(stopKey);
      OptionalRecord stop = stopDao.getStatusForStop(stopKey);
      for (MediaItem order : orders) {
         SummaryBuilder.Summary entrySummary = orderFactory.buildSummary(stop, order);
         // A null entry leaves the order out of every count and total.
         if (entrySummary != null) {
            // Keyed by row id, so a repeated row id overwrites its entry but is counted again.
            stopSummary.entries.put(order.getRowId(), entrySummary);
            accumulate(stopSummary, order, entrySummary);
         }
      }

      return stopSummary;
   }

   protected Summary newSummary() {
      return new Summary();
   }

   protected void accumulate(Summary stopSummary, MediaItem order,
      SummaryBuilder.Summary entrySummary) {

      // Only entries with a label other than null or "0" count toward done or unmatched.
      if (entrySummary.getLabel() != null && !entrySummary.getLabel().equals("0")) {
         // With a nonzero discount, an entry is done and matched when count and limit+total+unit
         // are both positive. It is unmatched when count is 0 and total+unit is positive: for
         // example, discount 3, count 0, total 2 and unit 1 is unmatched. Count -1 with all three
         // at 0 lands in neither. A zero discount, or a positive count with limit+total+unit equal
         // to 0, counts as done without matched.
         if (entrySummary.getDiscount() != 0 && (entrySummary.getCount() <= 0 || (entrySummary.getLimit() + entrySummary.getTotalCount() + entrySummary.getUnitCount() != 0))) {

            if (entrySummary.getCount() > 0 && (entrySummary.getLimit() + entrySummary.getTotalCount() + entrySummary.getUnitCount() > 0)) {

               stopSummary.doneCount++;
               stopSummary.matchedCount++;
               incrementCount(order.getRetries(), stopSummary.doneStatusCounts);

            } else if (entrySummary.getCount() == 0 && (entrySummary.getTotalCount() + entrySummary.getUnitCount() > 0)) {

               stopSummary.unmatchedCount++;
               incrementCount(order.getRetries(), stopSummary.partialStatusCounts);
            }
         } else {

            stopSummary.doneCount++;
            incrementCount(order.getRetries(), stopSummary.doneStatusCounts);
         }
      }
      // The totals and the overall status count are updated for every entry, labelled or not.
      stopSummary.weightTotal += entrySummary.total();
      stopSummary.distanceTotal += entrySummary.getDiscount();
      stopSummary.quantityTotal += entrySummary.getCost();
      stopSummary.pendingTotal += entrySummary.getStatus();
      incrementCount(order.getRetries(), stopSummary.statusCounts);

      // Positions 2 and 4 count as rejected and 1, 3, 5 and 6 as delivered; any other position
      // counts in neither, though orderCount still rises.
      switch (order.getPosition()) {
         case 2:
         case 4:
            stopSummary.rejectedCount++;
            break;
         case 1:
         case 3:
         case 5:
         case 6:
            stopSummary.deliveredCount++;
            break;
      }
      stopSummary.orderCount++;
   }

   public Summary summarizeStops(List<Stop> stops) {
      return summarizeStops(stops, false);
   }

   public Summary summarizeStopIds(List<Long> stopIds, boolean loadEntries) {
      return session.submit(new StopSummaryTask(this, stopIds, loadEntries));
   }

   public Summary summarizeStops(List<Stop> stops, boolean loadEntries) {
      List<Long> keys = new ArrayList<Long>(stops.size());
      for (Stop curStop : stops) {
         keys.add(curStop.getId());
      }
      return summarizeStopIds(keys, loadEntries);
   }

   public void mergeSummary(Summary totalSummary, Summary stopSummary) {
      for (long stopKey : stopSummary.stopIds) {
         // Each stop id is kept once, checked with a linear contains.
         if (!totalSummary.getStopIds().contains(stopKey)) {
            totalSummary.getStopIds().add(stopKey);
         }
      }
      mergeCounts(totalSummary.statusCounts, stopSummary.statusCounts);
      mergeCounts(totalSummary.doneStatusCounts, stopSummary.doneStatusCounts);
      mergeCounts(totalSummary.partialStatusCounts, stopSummary.partialStatusCounts);
      // Entries with the same row id are overwritten by the later summary.
      totalSummary.entries.putAll(stopSummary.entries);
      totalSummary.distanceTotal += stopSummary.distanceTotal;
      totalSummary.quantityTotal += stopSummary.quantityTotal;
      totalSummary.pendingTotal += stopSummary.pendingTotal;
      totalSummary.weightTotal += stopSummary.weightTotal;
      totalSummary.rejectedCount += stopSummary.rejectedCount;
      totalSummary.deliveredCount += stopSummary.deliveredCount;
      totalSummary.orderCount += stopSummary.orderCount;
      totalSummary.doneCount += stopSummary.doneCount;
      totalSummary.matchedCount += stopSummary.matchedCount;
      totalSummary.unmatchedCount += stopSummary.unmatchedCount;
   }

   private void mergeCounts(Map<Integer, Integer> totalCounts, Map<Integer, Integer> stopCounts) {
      // Adds per key, treating a key missing from the total as 0, e.g. {1:2} added into {1:3, 4:1}
      // gives {1:5, 4:1}.
      for (Map.Entry<Integer, Integer> status : stopCounts.entrySet()) {
         if (!totalCounts.containsKey(status.getKey())) {
            totalCounts.put(status.getKey(), 0);
         }
         int newVal = totalCounts.get(status.getKey()) + status.getValue();
         totalCounts.put(status.getKey(), newVal);
      }
   }

   /**
    * Counts are keyed by the order's retries value.
    */
   private void incrementCount(int retries, Map<Integer, Integer> statusCounts) {
      Integer value = 0;
      if (statusCounts.containsKey(retries)) {
         value = statusCounts.get(retries);
      }
      value = value + 1;
      statusCounts.put(retries, value);
   }

   /**
    * Per-stop or merged counters; stopIds and entries grow as stops and orders are added.
    */
   public static class Summary {
      public final List<Long> stopIds = new ArrayList<Long>();
      public final Map<Long, SummaryBuilder.Summary> entries = new HashMap<Long, SummaryBuilder.Summary>();
      /** The stop detail presenter's name for the order entries (the same map). */
      public final Map<Long, SummaryBuilder.Summary> orderSummaries = entries;
      private final Map<Integer, Integer> statusCounts = new HashMap<>();
      private final Map<Integer, Integer> doneStatusCounts = new HashMap<>();
      private final Map<Integer, Integer> partialStatusCounts = new HashMap<>();

      public int matchedCount;
      public int unmatchedCount;
      public int orderCount;
      public int doneCount;
      public int quantityTotal;
      public int rejectedCount;
      public int pendingTotal;
      public int weightTotal;
      public int distanceTotal;
      public int deliveredCount;

      /**
       * Counts orders rather than stops: those counted as done plus those unmatched.
       */
      public int countStops() {
         return doneCount + unmatchedCount;
      }

      /**
       * A retries value never counted returns 0.
       */
      public int statusCount(int retries) {
         return statusCounts.containsKey(retries) ? statusCounts.get(retries) : 0;
      }

      public List<Long> getStopIds() {
         return stopIds;
      }

      public Summary addStop(long key) {
         stopIds.add(key);
         return this;
      }

      public int getDistanceTotal() {
         return distanceTotal;
      }

      public int getWeightTotal() { return weightTotal; }

      /** The stop process presenter's names: the stops' ids, the done and all orders counts. */
      public List<Long> getIds() {
         return stopIds;
      }

      public int getFinishedCount() {
         return doneCount;
      }

      public int getOrderCount() {
         return orderCount;
      }
   }
}
