/*
 * Collects orders together with a running total that is kept apart from the list, so the two need
 * not match.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class OrderBatch {
   private int            totalCount;
   private final List<MediaItem> orders = new ArrayList<MediaItem>();

   public int getTotalCount() {
      return totalCount;
   }

   OrderBatch addToTotal(int batchSize) {
      this.totalCount += batchSize;
      return this;
   }

   List<MediaItem> getOrders() {
      return orders;
   }

   void addOrders(List<MediaItem> orders) {
      // An empty list leaves the batch unchanged.
      if (orders.size() > 0) {
         this.orders.addAll(orders);
      }
   }
}
