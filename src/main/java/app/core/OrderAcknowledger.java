/*
 * Sends acknowledgement telegrams. Each call writes a temp file of fields, closes it, then saves
 * it as an encoded message in the communication file store.
 */
package app.core;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OrderAcknowledger {

	private static final Logger log = LoggerFactory.getLogger(OrderAcknowledger.class);

    /**
     * Fields go in the order token, dock, target, order id, message type. An IOException is logged
     * and swallowed, and no acknowledgement is saved.
     */
    public static void ackOrder(String target, String dockId, String orderId, String messageType) {
        final String cadis = "ACKAUF";
        // send acknowledgement
        try {
            final TelegramWriter output = new TelegramWriter(TempFiles.createTempFile(cadis, "TGM"));
            try {
                output.writeFields(new String[]{cadis, dockId, target, orderId, messageType});
            } finally {
                output.close();
            }
            sendAck(cadis, output);
        } catch (IOException ex) {
            log.error("Failed to ack order", ex);
        }
    }

    public static void ackMessage(String uid, String dockId) {
        final String cadis = "ACKTXT";
        // send acknowledgement
        try {
            final TelegramWriter output = new TelegramWriter(TempFiles.createTempFile(cadis, "TGM"));
            try {
                output.writeFields(new String[]{cadis, dockId, uid});
            } finally {
                output.close();
            }
            sendAck(cadis, output);
        } catch (IOException ex) {
			log.error("Failed to ack message", ex);
        }
    }
    /**
     * The message points at the writer's directory, with header D set to the file prefix and
     * header T set to the next id generated for the token.
     */
    private static void sendAck(String token, TelegramWriter output) {
        final Message3 message = new EncodedMessage(output.getDirectory().getPath());
        message.getHeaders().put("D", output.getPrefix());
        message.getHeaders().put("T", IdGeneratorProvider.getIdGenerator().nextId(token));
        CommunicationManager.INSTANCE.getFileStore().save(message);
    }

}
