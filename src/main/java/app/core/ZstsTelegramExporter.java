/*
 * Writes an order's status as a ZSTS telegram to a temporary file and queues it in the
 * communication file store, with the writer prefix as header D and a generated ZSTS id as header
 * T. Failures are logged with the order's cadis id and status and not rethrown.
 */
package app.core;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ZstsTelegramExporter {
    private static final Logger logger = LoggerFactory.getLogger(ZstsTelegramExporter.class.getName());

    void exportStatus(MediaItem order) {
        try {
            File file = TempFiles.createTempFile("ZSTS", "TGM");
            TelegramWriter telegramWriter = new TelegramWriter(file);
            try {
                telegramWriter.writeFields(buildZstsFields(order));
                telegramWriter.writeFields(new String[]{"/ZSTS"});
            } catch (Exception e) {
                telegramWriter.close();
                file.delete();
                throw e;
            }
            // Closed only after both rows are written, so the message points to a finished file.
            telegramWriter.close();
            Message3 message = new EncodedMessage();
            message.setBody(file.getPath());
            message.getHeaders().put("D", telegramWriter.getPrefix());
            message.getHeaders().put("T", IdGeneratorProvider.getIdGenerator().nextId("ZSTS"));
            CommunicationManager.INSTANCE.getFileStore().save(message);
        } catch (Exception e) {
            logger.error("Failed to export ZSTS status telegram for cadis id {}. Status {} not exported.", order.getCadisId(), order.getStatus(), e);
        }
    }

    private String[] buildZstsFields(MediaItem order) {
        // 31 fixed positions: fields 7–8 empty, 9 the status time, 10–17 constant "0", 25 constant
        // "1", 27 the order type. A null signature time becomes an empty field.
        return new String[]{"ZSTS", order.getCadisId(), order.getOrderNumber(), order.getStatusCode(), order.getStatusReason(), order.getStatusText(), "", "", order.getStatusTime().toString(), "0", "0", "0", "0", "0", "0", "0", "0", order.getSignee(), order.getSignatureTime() == null ? "" : order.getSignatureTime().toString(), order.getRemark(), "", "", "", "", "1", "", order.getOrderType(), "", "", "", ""};
    }
}
