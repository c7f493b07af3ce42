/*
 * Sends stored messages and matches ACKs to them. sendMessage looks up a repository id, checks its
 * file, tags it with the next sequence number, records the pair in pendingAcks and queues a
 * MessageSendTask on one ActionExecutor. onAck requires ACKs in that same order and, on a match,
 * removes the repository entry and its file. setRepository must be called before sending or
 * acknowledging, and reset stops the executor, forgets pending ACKs and restarts numbering at 1.
 */
package app.core;

import java.io.File;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicLong;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class MessageSenderBase implements AckCallback {

    protected final static Logger log = LoggerFactory.getLogger(MessageSenderBase.class.getName());
    /**
     * FIFO of (wire sequence number, repository id) pairs in send order; subclasses poll it as
     * well.
     */
    protected final Queue<Pair2<Long, Long>> pendingAcks = new LinkedBlockingQueue<>();
    protected final PushChannel client;
    private final ActionExecutor sendQueue = new ActionExecutor();
    private final Object lock = new Object();
    /**
     * Wire sequence numbers start at 1 and go back to 1 on reset.
     */
    private final AtomicLong nextId =  new AtomicLong(1);

    private MessageRepository repository;

    protected MessageSenderBase(final PushChannel client) {
        this.client = client;
    }

    protected static long parseAckId(String ack) throws InvalidAckException {
        // Trimming lets " 12 " parse as 12; text such as "12a" raises InvalidAckException.
        ack = ack.trim();
        try {
            return Long.parseLong(ack);
        } catch (NumberFormatException e) {
            String msg = String.format("Invalid ACK format %s received.", FormatUtils.format("<ack_id:%s>", ack));
            throw new InvalidAckException(msg);
        }
    }

    public void reset() {
        sendQueue.shutdown();
        pendingAcks.clear();
        nextId.set(1);
    }

    public void onAck(String ack) throws InvalidAckException {
        long ackId = parseAckId(ack);
        log.debug("ACK {} received.", ack);
        Pair2<Long, Long> exp = pendingAcks.poll();
        // An empty queue and a mismatched head both throw, and the polled head is not put back.
        if (exp == null || !exp.getFirst().equals(ackId)) {
            String msg = String.format("Unexpected ACK %s received, expected %s.",
                    FormatUtils.format("<ack_id:%s>", ackId),
                    FormatUtils.format("<ack_id:%s>", exp == null ? null : exp.getFirst()));
            log.error(msg);
            throw new InvalidAckException(msg);
        }
        onAcked(exp.getSecond());
    }

    protected void onAcked(Long ackId) {
        removeMessage(ackId);
    }

    /**
     * A missing record does nothing, and any failure while removing is logged rather than thrown,
     * so ACK handling continues.
     */
    protected void removeMessage(Long id) {
        try {
            SessionData message = repository.find(id);
            if (message != null) {
                repository.remove(id);
                message.deleteFile();
            }
        } catch (Exception ex) {
            log.error("Error removing message {} from repository.", FormatUtils.format("<id_in_repo:%s>", id), ex);
        }
    }

    protected boolean sendMessage(final Long pendingId) {
        SessionData message = repository.find(pendingId);
        if (message == null) {
            log.warn("Message {} does not exists.", FormatUtils.format("<id_in_repo:%s>", pendingId));
            return false;
        }
        String filename = message.getFilePath();
        File file = new File(filename);
        log.debug("Send message {} invoked, {}.",
                FormatUtils.format("<id_in_repo:%s>", pendingId),
                FormatUtils.format("<filename:%s>", filename));
        if (!file.exists()) {
            log.warn("Message {} does not exists in filesystem.",
                    FormatUtils.format("<id_in_repo:%s>", pendingId),
                    FormatUtils.format("<filename:%s>", filename));
            // A record whose file is gone is removed and reported as not sent.
            removeMessage(pendingId);
            return false;
        }
        long id = nextId.getAndIncrement();
        OutgoingMessage stream = new OutgoingMessage(String.valueOf(id), filename, message.getAttributes());
        MessageSendTask task = new MessageSendTask(client, stream);
        // lock for ordering
        synchronized (lock) {
            pendingAcks.add(new Pair2<>(id, pendingId));
            sendQueue.execute(task);
        }
        return true;
    }

    public void setRepository(MessageRepository repository) {
        this.repository = repository;
    }
}
