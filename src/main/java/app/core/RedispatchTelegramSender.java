/*
 * Writes a redispatch telegram file with one record per order, holding the order's title and the
 * chosen vehicle. It then saves the file as a message in the communication file store.
 */
package app.core;

import java.io.File;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RedispatchTelegramSender {
    private static final Logger log = LoggerFactory.getLogger(RedispatchTelegramSender.class.getSimpleName());

    public void sendRedispatchTelegram(List<Order> orders, String selectedVehicle) {
        try {
            final File tempFile = TempFiles.createTempFile("UMDISPO", "TGM");
            final TelegramWriter w = new TelegramWriter(tempFile);

            try {
                // An empty order list still produces and saves a file with no records.
                for (Order order : orders) {
                    String[] fields = new String[3];
                    fields[0] = "UMDISPO";
                    fields[1] = order.getTitle();
                    fields[2] = selectedVehicle;
                    w.writeFields(fields);
                }
            } finally {
                // The writer is closed before the message is built, so the file is complete when
                // it is saved.
                w.close();
            }

            final Message3 m = new EncodedMessage();
            m.setBody(tempFile.getPath());
            m.getHeaders().put("D", w.getPrefix());
            m.getHeaders().put("T", IdGeneratorProvider.getIdGenerator().nextId("UMDISPO"));
            CommunicationManager.INSTANCE.getFileStore().save(m);
        } catch (Exception e) {
            log.error("Failed to create redispatch telegram for vehicle {}!", selectedVehicle, e);
        }
    }
}
