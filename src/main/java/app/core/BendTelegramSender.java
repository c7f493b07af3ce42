/*
 * Sends BEND_R telegrams for a list of containers by submitting a BendTelegramTask to the store;
 * the task calls back into buildBendArgs for each item.
 */
package app.core;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BendTelegramSender implements ApiClient.Sender
{
   private static final Logger log = LoggerFactory.getLogger(BendTelegramSender.class);

   private final DataStore2 store = StoreHolder2.Instance.getStore();
   final DataStore2.TaskStore containerStore = store.getTaskStore();

   @Override
   public void sendStops(List<DeviceInfo3> stops)
   {
      StoreHolder2.Instance.getStore().submit(new BendTelegramTask(this, stops));
   }

   /**
    * Fields in order: header, request id, query, current compact timestamp, sort order, and the
    * unit id from the current session snapshot.
    */
   String[] buildBendArgs(DeviceInfo3 stop, String requestId)
   {
      return new String[]{
            "BEND_R", // header
            requestId, // requestId
            stop.getQuery(),
            DateFormats2.compactDateTimeFormat().format(CadisTime.INSTANCE.now()), //timestamp
            stop.getSortOrder(),
            SessionManager.Instance.getSessionSnapshot().getUnitId(),
      };
   }
}
