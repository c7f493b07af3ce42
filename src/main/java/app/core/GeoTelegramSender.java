package app.core;

import java.io.IOException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GeoTelegramSender {

  private static final Logger log = LoggerFactory.getLogger(GeoTelegramSender.class
      .getSimpleName());

  /**
   * Synchronized on the class, so two batches never write or send at the same time. Each reading
   * becomes one field row in a single temp file. An empty list still sends a telegram with no
   * rows.
   */
  static public synchronized void sendGeoTelegrams(final List<Reading> readings){
    try {

      TelegramWriter writer = new TelegramWriter(
          TempFiles.createTempFile("GEO", "TGM"));
      for (Reading reading : readings) {
        writer.writeFields(new String[] {
            "GEO",
            "",
            DateFormats2.compactDateTimeFormat().withZone(CadisTime.INSTANCE.now().getChronology().b())
                .format(reading.getTimestamp()),
            reading.getState(),
            Gps.toLatitudeString(reading.getLatitude()),
            Gps.toLongitudeString(reading.getLongitude()),
            ""
        });
      }
      // The writer is closed before sending so the file is complete. An IOException skips sending
      // and is only logged.
      writer.close();

      sendTelegram(writer);

    } catch (IOException e) {

      log.error("Failed to create telegram!", e);

    }
  }

  private static void sendTelegram(TelegramWriter writer) {
    Message3 message = new EncodedMessage(writer.getDirectory().getPath());
    message.getHeaders().put("D", writer.getPrefix());
    message.getHeaders().put("T",
        IdGeneratorProvider.getIdGenerator().nextId("GEO"));

    CommunicationManager.INSTANCE.getFileStore().save(message);
  }
}
