/*
 * Writes a system event as a telegram file and queues it in the communication file store. The
 * telegram holds the word EVENT, the event id, the current app time as a year-to-second timestamp
 * and the two parameters. Headers name the telegram, give it a generated id and, when known, carry
 * the session's country.
 */
package app.core;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.Map;


public class MobileEventRecorder {

  public void recordEvent(MobileSystemEventData eventData) {
    try {
      this.writeEventFile(eventData);
    } catch (IOException e) {
      // Any write failure surfaces as error code 2000 with the IOException attached.
      throw new ErrorCodeException(2000).withCause(e);
    }
  }

  void writeEventFile(MobileSystemEventData eventData) throws IOException {
    TelegramWriter writer = new TelegramWriter(TempFiles.createTempFile("EVENT", "TGM"));
    DateFormatter formatter = DateFormats.forPattern("yyyyMMddHHmmss").withLocale(Locale.US);

    writer.writeFields(new String[]{"EVENT", eventData.getId(), formatter.format(CadisTime.INSTANCE.now()), eventData.getParam1(), eventData.getParam2()});
    // Closed before the message is built from the written file.
    writer.close();

    File telegram = writer.getDirectory();

    EncodedMessage message = new EncodedMessage(telegram.getPath(), true);
    Map<String, String> fields = message.getHeaders();
    fields.put("D", writer.getPrefix());
    fields.put("T", IdGeneratorProvider.getIdGenerator().nextId("EVENT"));

    String branchNumber = SessionManager.Instance.getSessionSnapshot().getCountry();
    // The branch header is added only for a non-empty value.
    if (!StringUtils.isEmpty(branchNumber)) {
        fields.put("X-BRANCHNUMBER", branchNumber);
    }

    CommunicationManager.INSTANCE.getFileStore().save(message);
  }
}
