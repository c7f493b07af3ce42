/*
 * Result listener that turns saved order items into outgoing files. onItem writes one BSTSC
 * telegram line for a passenger and item, and onResult queues photo exports as Image messages.
 * Each file becomes a Message3 saved in the CommunicationManager file store, with a T header id
 * taken from the shared generator.
 */
package app.core;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BstscTelegramSender implements ApiClient.ResultListener
{

   private static final Logger log = LoggerFactory.getLogger(BstscTelegramSender.class);

   @Override
   public void onItem(MediaItem order, Passenger passenger, Subscription3 item)
         throws IOException
   {
      List<Pair2<Passenger, Subscription3>> pairs = new ArrayList<>();
      pairs.add(new Pair2(passenger, item));
      sendItems(order, pairs);
   }

   @Override
   public void onResult(Reservation order, List<Subscription3> savedItems)
         throws IOException
   {
      // Each file collected for the reservation and its saved items becomes its own Image message
      // with the XML data header.
      for (File file : ExporterFactory.createPhotoExporter(40)
            .collectFiles(order, savedItems, true))
      {
         Message3 imgMessage = new EncodedMessage();
         imgMessage.setBody(file.getPath());
         imgMessage.getHeaders().put("D", "XML");
         imgMessage.getHeaders().put("T", IdGeneratorProvider.getIdGenerator().nextId("Image"));
         imgMessage.setType("Image");
         CommunicationManager.INSTANCE.getFileStore().save(imgMessage);
      }
   }

   /**
    * Writes every pair into one temp file, one line per pair, and queues that file as a single
    * message; the writer is closed even if building a line throws.
    */
   public void sendItems(MediaItem order, List<Pair2<Passenger, Subscription3>> pairs)
         throws IOException
   {
      File tempFile = TempFiles.createTempFile("BSTSC", "TGM");
      TelegramWriter writer = new TelegramWriter(tempFile);
      try
      {
         for (Pair2<Passenger, Subscription3> pair : pairs)
         {
            String[] data = buildArgs(order, pair.getFirst(), pair.getSecond());
            writer.writeFields(data);
         }
      }
      finally
      {
         writer.close();
      }

      Message3 message = new EncodedMessage();
      message.setBody(tempFile.getPath());
      message.getHeaders().put("D", writer.getPrefix());
      message.getHeaders().put("T", IdGeneratorProvider.getIdGenerator().nextId("BSTSC"));
      CommunicationManager.INSTANCE.getFileStore().save(message);
   }

   private String[] buildArgs(MediaItem order, Passenger passenger, Subscription3 item)
   {
      final String ID_EMPTY = "";

      // Converts the item's internal tier into the external reason code sent in the result-code
      // field.
      String resultCode = StatusCodes.ReasonCodes.toExternalCode(0, item.getTier());

      // Billing time is blank when unset; otherwise it is formatted in the compact format, in the
      // zone of the current CadisTime chronology.
      String billingTime = item.getBilling() == null ? "" :
            DateFormats2.compactDateTimeFormat()
                  .withZone(CadisTime.INSTANCE.now().getChronology().b())
                  .format(item.getBilling());
      // Field positions are fixed, and blank strings fill the unused slots.
      return new String[]{
            "BSTSC",
            ID_EMPTY,
            order.getSlug(),
            ID_EMPTY,
            order.getPath(),
            order.getDisplayName(),
            item.getStatus(),
            resultCode,
            item.getChannel(),
            item.isAutoRenew() ? "1" : "0",
            item.getReferenceCode(),
            billingTime,
            "",
            "",
            "",
            passenger.getEmail(),
            "",
            "",
      };
   }
}
