/*
 * Imports an order update by submitting a ChangeProcessTask for the session to the store and
 * returning its RuleResult2. Any failure is rethrown as a RuleException naming the order's row id
 * and path.
 */
package app.core;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UpdateImporter implements OrderProvider
{
   private static Logger log = LoggerFactory.getLogger(UpdateImporter.class);

   private final DataStore2 store;
   final DataStore2.TaskStore cacheRef;
   final DataStore2.ChainTable orderStore;
   final MediaItem order;

   public UpdateImporter(MediaItem order)
   {
      this.order = order;
      store = StoreHolder2.Instance.getStore();
      cacheRef = store.getTaskStore();
      orderStore = store.getChainTable();
   }

   @Override
   public RuleResult2 createOrder(final OrderSession session)
   {
      try {
         return store.submit(new ChangeProcessTask(this, session));
      } catch (Exception e) {
         throw new RuleException(String.format("Failed to import update for Order %d/%s.",
               order.getRowId(), order.getPath()), e);
      }
   }
}
