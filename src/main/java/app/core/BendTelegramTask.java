/*
 * Task submitted to the store by BendTelegramSender. It writes one BEND_R file covering all the
 * given containers and then saves a Message3 for that file in the CommunicationManager file store.
 */
package app.core;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

class BendTelegramTask implements Callable
{
   final List stops;
   final BendTelegramSender sender;

   BendTelegramTask(BendTelegramSender bendTelegramSender, List stops)
   {
      this.sender = bendTelegramSender;
      this.stops = stops;
   }

   @Override
   public Object call() throws IOException
   {
      return sendBend();
   }

   public Void sendBend() throws IOException
   {
      File tempFile = TempFiles.createTempFile("BEND_R", "TGM");
      TelegramWriter writer = new TelegramWriter(tempFile);
      try
      {
         // Each container gets its own request id, which is saved as the status of its Journey
         // location and also written into its BEND_R line; every line is followed by a /BEND_R
         // line.
         for (DeviceInfo3 stop : (List<DeviceInfo3>)stops)
         {
            String requestId = TempFiles.nextRequestId();
            Journey link = sender.containerStore.findLocation(stop.getUpdatedAt().longValue());
            link.setStatus(requestId);
            sender.containerStore.saveLocation(link);
            String[] data = sender.buildBendArgs(stop, requestId);
            writer.writeFields(data);
            writer.writeFields(new String[]{"/BEND_R"});
         }
      }
      finally
      {
         // The writer is closed even when a lookup or a write throws; in that case no message is
         // saved.
         writer.close();
      }

      Message3 message = new EncodedMessage();
      message.setBody(writer.getDirectory().getPath());
      message.getHeaders().put("D", writer.getPrefix());
      message.getHeaders().put("T", IdGeneratorProvider.getIdGenerator().nextId("BEND_R"));
      CommunicationManager.INSTANCE.getFileStore().save(message);
      return null;
   }
}
