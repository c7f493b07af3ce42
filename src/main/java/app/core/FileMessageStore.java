package app.core;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The outbound queue: each saved telegram goes into the repository and is sent over the push
 * channel; the server's acknowledgement (a text from the connection) removes it with its file.
 * Messages still in the repository from an earlier run are sent again first.
 */
public class FileMessageStore implements MessageStore, TextListener {
    private static final Logger log = LoggerFactory.getLogger(FileMessageStore.class.getName());

    /** Bodies of this size or more are refused. */
    private static final long MAX_MESSAGE_SIZE = 16L * 1024 * 1024;

    private final Connection connection;
    private final MessageRepository store;
    private final AckMessageSender sender;

    public FileMessageStore(PushChannel channel, Connection connection, MessageRepository store) {
        this.connection = connection;
        this.store = store;
        this.sender = new AckMessageSender(channel);
        sender.setRepository(store);
        connection.setTextListener(this);
        for (SessionData message : store.listMessages()) {
            sender.acknowledge(message.getTimestamp());
        }
    }

    @Override
    public void save(Message3 message) {
        try {
            new MessageSizeValidator(MAX_MESSAGE_SIZE).validate(message);
        } catch (Exception e) {
            log.error("Message {} refused.", message, e);
            return;
        }
        SessionData entry = new ReadOnlyFileSession();
        entry.setFilePath(message.getBody());
        entry.setAttributes(message.getHeaders());
        Long id = store.idOf(entry);
        log.debug("Message {} stored as {}.", message, id);
        sender.acknowledge(id);
    }

    @Override
    public long getSize() {
        return store.count();
    }

    @Override
    public void onText(String ack) {
        try {
            sender.onAck(ack);
        } catch (InvalidAckException e) {
            log.error("Ack {} rejected.", ack, e);
        }
    }

    @Override
    public void close() {
        connection.setTextListener(null);
        sender.reset();
    }
}
