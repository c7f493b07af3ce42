/*
 * For each DeviceInfo3, builds a BABS line and passes it to TelegramReceiver.receive as TGM input.
 * The fourth field is 0 when StatsService reports bytes greater than zero for the item's
 * updatedAt, and 1 otherwise.
 */
package app.core;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.List;

public class BabsTelegramSender implements ApiClient.Sender
{
   @Override
   public void sendStops(List<DeviceInfo3> files)
   {
      for (DeviceInfo3 file : files)
      {
         StatsService statsService = new StatsService();

         StatsService.Totals totals = statsService.statsFor(file.getUpdatedAt());

         String[] babsArgs = new String[]{
               "BABS",
               "",
               file.getQuery(),
               String.valueOf(totals.bytes > 0 ? 0 : 1),
               ""
         };

         TelegramReceiver.INSTANCE.receive(new BufferedReader(
               new StringReader(TextUtils.join(
                     "|",
                     babsArgs))), "TGM");
      }
   }
}
