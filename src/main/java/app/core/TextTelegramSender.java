/*
 * Sends TXT and TXTSTS telegrams. Each request is mapped to an AccessWindow and written by
 * TelegramWriter into a temp file, and the file is saved as a Message3 in the CommunicationManager
 * file store. Exceptions inside the try blocks are logged rather than rethrown.
 */
package app.core;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TextTelegramSender implements ApiClient.SenderClient
{
   private static final Logger log = LoggerFactory.getLogger(TextTelegramSender.class.getSimpleName());

   @Override
   public void sendTxt(CommandRequest request)
   {
      // Mapping happens outside the try block, so a mapping failure propagates to the caller
      // instead of being logged.
      AccessWindow entity = EntityMapper.toAccessWindow(request);
      try {
         File file = TempFiles.createTempFile("MESSAGE", "TGM");
         TelegramWriter writer = new TelegramWriter(file);
         // Fields: the TXT header, a blank target id, the current compact timestamp and the
         // request's value.
         String[] args = new String[]{
               "TXT",
               "", //targetId
               DateFormats2.compactDateTimeFormat().format(CadisTime.INSTANCE.now()),
               entity.getValue()
         };
         try {
            writer.writeFields(args);
         } finally {
            // Closing in finally happens before the path is queued, and also when the write
            // throws.
            writer.close();
         }
         Message3 message = new EncodedMessage();
         message.setBody(file.getPath());
         message.getHeaders().put("D", writer.getPrefix());
         message.getHeaders().put("T", IdGeneratorProvider.getIdGenerator().nextId("TXT"));
         CommunicationManager.INSTANCE.getFileStore().save(message);
      } catch (Exception e) {
         log.error("Failed to create txt telegram!", e);
      }
   }

   @Override
   public void sendTxtSts(List<CommandRequest> requests)
   {
      // Every request is converted before the file is created, so one failing conversion aborts
      // the whole batch before anything is written.
      List<AccessWindow> entities = toTelegramList(requests);
      try {
         File file = TempFiles.createTempFile("TXTSTS", "TGM");
         TelegramWriter writer = new TelegramWriter(file);
         try {
            for (AccessWindow entity : entities)
            {
               // One line per entity: its name, a timestamp taken for each line, and the locked
               // flag as "1" or "0".
               String[] args = new String[]{
                     "TXTSTS",
                     entity.getName(),
                     DateFormats2.compactDateTimeFormat().format(CadisTime.INSTANCE.now()),
                     entity.getLocked() ? "1" : "0",
               };
               writer.writeFields(args);
            }
         } finally {
            writer.close();
         }
         Message3 message = new EncodedMessage();
         message.setBody(file.getPath());
         message.getHeaders().put("D", writer.getPrefix());
         message.getHeaders().put("T", IdGeneratorProvider.getIdGenerator().nextId("TXTSTS"));
         CommunicationManager.INSTANCE.getFileStore().save(message);
      } catch (Exception e) {
         log.error("Failed to create txtsts telegram!", e);
      }
   }

   /**
    * Keeps request order; an empty list yields an empty list and therefore a TXTSTS file with no
    * lines.
    */
   private List<AccessWindow> toTelegramList(List<CommandRequest> requests)
   {
      List<AccessWindow> entities = new ArrayList<>();
      for (CommandRequest request : requests)
         entities.add(EntityMapper.toAccessWindow(request));
      return entities;
   }
}
