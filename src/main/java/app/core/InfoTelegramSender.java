package app.core;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InfoTelegramSender {

  private static final Logger log = LoggerFactory.getLogger(
      InfoTelegramSender.class.getName());

  /**
   * Builds one INFO row of session, app and device fields, writes it to a temp file and queues it
   * for sending. Any exception is only logged, and nothing is sent.
   */
  public void sendInfoTelegram() {
    try {

      File infoTelegramFile = TempFiles.createTempFile("INFO", "TGM");

      String sendTime = DateFormats2.compactDateTimeFormat()
          .format(CadisTime.INSTANCE.now());

      UserProfile session = SessionManager.Instance.getSessionSnapshot();

      // A null nickname becomes an empty field, so the fields after it keep their positions.
      String nickname = (session.getNickname() == null) ? "" : session.getNickname();

      TelegramWriter writer = new TelegramWriter(infoTelegramFile);
      try {
      writer.writeFields(new String[] {
          "INFO",
          sendTime, //send time
          session.getExternalId(),
          AppInfo.getVersionName(),
          DeviceInfo2.getImei(),
          DeviceInfo2.getImsi(),
          "0",
          "",
          DeviceInfo2.getOsVersion(),
          DeviceInfo2.getBootloader(),
          DeviceInfo2.getModel(),
          "",
          "",
          "",
          "",
          nickname,
          DeviceInfo2.getPhoneNumber()
      });
      } finally {
      // Closed before the message is built, so the file is complete when its path is handed over.
      writer.close();
      }

      Message3 message = new EncodedMessage();
      message.setBody(infoTelegramFile.getPath());
      message.getHeaders().put("D", writer.getPrefix());
      message.getHeaders().put("T",
          IdGeneratorProvider.getIdGenerator().nextId("INFO"));

      CommunicationManager.INSTANCE.getFileStore().save(message);

    } catch (Exception e) {
      log.error("Failed to create info telegram!", e);
    }
  }
}
