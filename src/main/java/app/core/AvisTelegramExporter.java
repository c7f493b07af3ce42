/*
 * Writes an AVIS telegram to a temporary file and queues it for sending. The AVIS row, an optional
 * geo row and a closing "/AVIS" row go through a TelegramWriter. A message is then saved to the
 * communication file store with the file path as body, the writer prefix as header D and a
 * generated ZSTS-sequence id as header T. Any failure is logged and not rethrown.
 */
package app.core;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AvisTelegramExporter {
    private static final Logger logger = LoggerFactory.getLogger(AvisTelegramExporter.class.getName());

    public void exportAvis(AvisTelegramData data) {
        try {
            File file = TempFiles.createTempFile("AVIS", "TGM");
            TelegramWriter telegramWriter = new TelegramWriter(file);
            try {
                telegramWriter.writeFields(buildAvisFields(data));
                GeoInfo geoAdditionalInfo = data.getExtraInfo();
                if (geoAdditionalInfo != null && geoAdditionalInfo.getPosition() != null) {
                    telegramWriter.writeFields(GeoTelegramUtil.buildGeoRow(geoAdditionalInfo));
                }
                telegramWriter.writeFields(new String[]{"/AVIS"});
            } finally {
                // Closing in finally releases the file even when a row write throws; the message
                // is built only after all rows were written.
                telegramWriter.close();
            }
            Message3 message = new EncodedMessage();
            message.setBody(file.getPath());
            message.getHeaders().put("D", telegramWriter.getPrefix());
            message.getHeaders().put("T", IdGeneratorProvider.getIdGenerator().nextId("ZSTS"));
            CommunicationManager.INSTANCE.getFileStore().save(message);
        } catch (Exception e) {
            MediaItem order = data.getOrder();
            logger.error("Failed to export avis telegram for cadis id {}. Status {} not exported.", order.getCadisId(), order.getStatus());
        }
    }

    private static String[] buildAvisFields(AvisTelegramData data) {
        // Field order: record type, the order's cadis id, the formatted timestamp (null when no
        // time is set), this telegram's own cadis id, then the status with null or empty written
        // as "".
        return new String[]{"AVIS", data.getOrder().getCadisId(), formatTimestamp(data.getLocation()), data.getCadisId(), StringUtils.isEmpty(data.getStatus()) ? "" : data.getStatus()};
    }

    /**
     * Formats in the zone of the current cadis clock; a null time yields a null field.
     */
    private static String formatTimestamp(DateTime time) {
        if (time != null) {
            return DateFormats2.compactDateTimeFormat().withZone(CadisTime.INSTANCE.now().getZone()).format(time);
        }
        return null;
    }
}
