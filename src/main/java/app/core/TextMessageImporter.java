/*
 * Imports TXT text telegrams. Each one is acknowledged, stored as a text message row inside a
 * transaction and announced on the event bus with the new row id; telegrams with any other id are
 * ignored.
 */
package app.core;

import de.greenrobot.event.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TextMessageImporter {

    private static final Logger logger = LoggerFactory.getLogger(TextMessageImporter.class);

    public void receiveMessage(ParsedLine message) {
        importTextMessage(message);
    }

    private void importTextMessage(ParsedLine message) {

        logger.info("Start importing text message {}.", message);
        if (message.getId().equals("TXT")) {
            // The acknowledgement is sent before saving, so a failed save still leaves the message
            // acknowledged.
            OrderAcknowledger.ackMessage(message.getField(1), "0");
            try {
                // callInTx runs saveMessage in a transaction and returns its id.
                long messageId = DaoManager.INSTANCE.getDaoSession().callInTx(new ImportTextCallable(this, message));
                EventBus.getDefault().post(new IndexedId(0, messageId));
            } catch (Exception e) {
                // The exception is logged with the message, and no event is posted.
                logger.error("Failed to import message {}!", message, e);
            }
        }
    }
    /**
     * Field 1 becomes the name, field 2 the validity start parsed as a 14-digit yyyyMMddHHmmss
     * timestamp, and field 3 the value. A malformed timestamp throws before the insert.
     */
    final long saveMessage(ParsedLine message) {

        AccessWindow msg = new AccessWindow();

        msg.setValue(message.getField(3));
        msg.setEnabled(false);
        msg.setLocked(false);
        msg.setName(message.getField(1));

        msg.setValidFrom(DateTime.parse(message.getField(2), DateFormats.forPattern("yyyyMMddHHmmss")));
        DaoManager.INSTANCE.getDaoSession().getTextMessageDao().insert(msg);
        // The id is read from the entity after the insert, which must have filled it in.
        return msg.getId();
    }
}
