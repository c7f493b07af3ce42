/*
 * Collects the app's log files and database file and zips them into a temporary archive. The
 * archive is either kept in the log directory or handed to the communication file store for
 * sending. The single instance must be initialized with a context first. It then listens for
 * "GETLOG2" telegrams, either right away or once the communication manager calls its lifecycle
 * methods. An incoming telegram triggers the same send path as sendLogs, with the request id and
 * type read from the telegram fields.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public enum LogFileSender implements TelegramReceiver.MessageCallback, LifecycleListener3 {
  INSTANCE;
  private static final Logger logger = LoggerFactory.getLogger(LogFileSender.class);

  private Context context;
  private File logDir;

  /**
   * Handle of the registered telegram handler; null means not subscribed, which keeps subscribe
   * and unsubscribe idempotent.
   */
  private StatusCode communicationHandle;

  public final void initialize(Context context) {
    this.context = context;
    if (CommunicationManager.INSTANCE.isInitialized()) {
      subscribe();
    } else {
      CommunicationManager.INSTANCE.addLifecycleListener(this);
    }

    // May be null when external storage is unavailable; copyLogFiles then logs an error and copies
    // nothing.
    logDir = this.context.getExternalFilesDir("/log_files");

    if (logDir != null) {
      logger.debug("Check if dir for log files available.", logDir);

      if (!logDir.exists()) {
          logger.debug("Try to create dir for log files {}.", logDir);
          if (logDir.mkdirs())
          {
              logger.info("Directory created.");
          }
          else
          {
              logger.error("Create dir failed!");
          }
      }
      else
      {
          logger.debug("Directory for log files available.", logDir);
      }
    }
    else
    {
        logger.error("Failed to get external files dir for type {}.", "/log_files");
    }
  }

  private void subscribe() {
    if (communicationHandle == null) {
      // Registers only when no handle is held, so repeated calls never add a second handler.
      communicationHandle = TelegramReceiver.INSTANCE.addHandler(new LiteralParser("GETLOG2"), this);
    }
  }

  private void unsubscribe() {
    if (communicationHandle != null) {
      TelegramReceiver.INSTANCE.removeHandler(communicationHandle);
    }
    communicationHandle = null;
  }

  @Override
  public void onStart() {
  }

  @Override
  public void onStop() {
    // The telegram handler is registered on this callback and removed again in onPause.
    this.subscribe();
  }

  @Override
  public void onPause() {
    this.unsubscribe();
  }

  @Override
  public void onResume() {
  }

  @Override
  public void onMessage(ParsedNode message) {
    // The cast assumes the parser delivers a ParsedLine. Field 1 becomes the request id and field
    // 3 the request type, so the call is sendLogsWithRequestId(field 3, field 1).
    ParsedLine message2 = (ParsedLine) message;
    String trackerId = message2.getField(1);
    sendLogsWithRequestId(message2.getField(3), trackerId);
  }

  public final void copyLogFiles(List <File> files) {
    DeviceInfo2.logDeviceInfo();

    logger.info("Processing request to copy logfile(s)... (folder: {})", logDir);

    List<File> logFilesToSend = new ArrayList();
    // Always collected with type "Z", and before the directory check.
    List<File> collectedLogFiles = collectLogFiles("Z");
    if (this.logDir == null) {
        logger.error("Failed to copy logfile(s)! Directory is null.");
    } else {
        if (collectedLogFiles != null && collectedLogFiles.size() != 0) {
            logFilesToSend.addAll(collectedLogFiles);
        }

        if (files != null && files.size() != 0) {
            logFilesToSend.addAll(files);
        }

        if (logFilesToSend.size() == 0) {
            logger.debug("No files to copy.");
        } else {
            try {
                // The archive is created inside logDir and stays there; nothing is sent from this
                // method.
                File zipFile = TempFiles.createTempFile(this.logDir.getPath(),"MDELOG", ".zip");
                writeZipArchive(zipFile, logFilesToSend);
            } catch (Exception e) {
                logger.error("Failed to copy logfile(s)!", e);
            }

        }
    }
}

  public final void sendLogs(String key) {
    sendLogsWithRequestId(key, null);
  }

  public final void sendLogsWithRequestId(String key, String requestId) {
    sendLogFiles(key, requestId, null);
  }

  public final void sendLogFiles(String key, String requestId, List<File> files) {
    // Without an initialized communication manager the request is dropped rather than queued.
    if (!CommunicationManager.INSTANCE.isInitialized()) {
      logger.info("Communication not initialized yet, cannot send logfile(s).");
      return;
    }

    DeviceInfo2.logDeviceInfo();

    logger.info("Processing request to send logfile(s)... (request type: {}; requestId: {})", key, requestId);


    List<File> logFilesToSend = collectLogFiles(key);
    List<File> additionalFilesToSend = new ArrayList<>();

    if (logFilesToSend != null && logFilesToSend.size() != 0) {
      additionalFilesToSend.addAll(logFilesToSend);
    }

    if (files != null && files.size() != 0) {
      additionalFilesToSend.addAll(files);
    }

    if (additionalFilesToSend.size() == 0) {
      logger.debug("No files to send.");
      return;
    }

    try {
      // Unlike copyLogFiles, the archive goes to the default temp location, with the request type
      // in its name prefix.
      File zipFile = TempFiles.createTempFile("MDELOG" + key, ".zip");
      writeZipArchive(zipFile, additionalFilesToSend);

      // For type "E" and request id "42" the name is "MDELOG_E_42"; with a null or empty id it is
      // "MDELOG_E".
      String filename = TextUtils.isEmpty(requestId)
              ? String.format("%s_%s", "MDELOG", key)
              : String.format("%s_%s_%s", "MDELOG", key, requestId);

      Message3 encodedMessage =  new EncodedMessage(zipFile.getPath(), false);
      encodedMessage.getHeaders().put("D", filename);
      // Header T gets a fresh id from the shared generator; header D carries the name built above.
      encodedMessage.getHeaders().put("T", IdGeneratorProvider.getIdGenerator().nextId("MDELOG"));

      CommunicationManager.INSTANCE.getFileStore().save(encodedMessage);
    } catch (Exception e) {
      logger.error("Failed to send logfile(s)!", e);
      return;
    }
  }

  private void writeZipArchive(File zipFile, List<File> logFilesToSend) throws IOException {
    ZipUtils.zipFiles(zipFile, logFilesToSend);
  }

  private List<File> collectLogFiles(String key) {
    List<File> logFilesToSend = new ArrayList<>();

    // All branches collect the same files; an unknown type only adds a warning.
    switch(key) {
      case "E":
      case "Z":
        addLogDirFiles(logFilesToSend);
        addDatabaseFile(logFilesToSend);
        break;
      default:
          logger.warn("Unknown request type {}! Sending all files zipped.", key);
          addLogDirFiles(logFilesToSend);
          addDatabaseFile(logFilesToSend);
    }

    return logFilesToSend;
  }

  private void addLogDirFiles(List<File> destFiles) {
    // getDir creates the "logs" directory if it is missing.
    Collections.addAll(destFiles, context.getDir("logs", Context.MODE_PRIVATE).listFiles());
  }

  private void addDatabaseFile(List<File> destFiles) {
    // The database path is added whether or not the file exists.
    destFiles.add(context.getDatabasePath("cadis.db"));
  }

}
