/*
 * Sends queued repository messages while keeping at most five of them waiting for an ACK at once.
 * acknowledge queues a repository id and tries to send it. onAck checks the ACK against the head
 * of the inherited pendingAcks queue, frees a slot, removes the acked message and tries the next
 * id. reset clears pendingIds and inFlightCount together.
 */
package app.core;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class AckMessageSender extends MessageSenderBase {

    /**
     * Repository ids waiting for a free slot, kept in arrival order.
     */
    private final Queue<Long> pendingIds = new LinkedBlockingQueue<>();
    private final AtomicInteger inFlightCount = new AtomicInteger(0);

    public AckMessageSender(final PushChannel client) {
        super(client);
    }

    @Override
    public void acknowledge(Long id) {
        pendingIds.add(id);
        trySendNext();
    }

    @Override
    public void reset() {
        pendingIds.clear();
        inFlightCount.set(0);
        super.reset();
    }

    @Override
    public void onAck(String ack) throws InvalidAckException {
        log.debug("ACK {} received.", ack);
        long ackId = parseAckId(ack);
        Pair2<Long, Long> exp = pendingAcks.poll();
        if (exp == null) {
            String msg = String.format("Unexpected ACK %s received, none expected.",
                    FormatUtils.format("<ack_id:%s>", ackId));
            log.error(msg);
            throw new InvalidAckException(msg);
        }
        log.trace("Expected ackid after poll {}, received ackid {}.", exp.getFirst(), ackId);
        // ACKs must arrive in send order: an ACK for 3 while 2 heads the queue throws, and the
        // head entry has already been polled off.
        if (exp.getFirst() != ackId) {
            String msg = String.format("Unexpected ACK %s received, expected %s.",
                    FormatUtils.format("<ack_id:%s>", ackId),
                    FormatUtils.format("<ack_id:%s>", exp.getFirst()));
            log.error(msg);
            throw new InvalidAckException(msg);
        }
        inFlightCount.decrementAndGet();
        onAcked(exp.getSecond());
        trySendNext();
    }

    // At most five messages are awaiting an ACK at the same time.
    private void trySendNext() {
        // Sends at most one id per call, so with four in flight and three queued, one is sent and
        // the other two wait for a later acknowledge or onAck call.
        if (inFlightCount.get() < 5) {
            if (pendingIds.size() > 0) {
                Long pid = pendingIds.poll();
                inFlightCount.incrementAndGet();
                if (!sendMessage(pid)) {
                    // A send that returns false, because the message or its file is missing, gives
                    // its slot back.
                    inFlightCount.decrementAndGet();
                }
            }
        }
    }

}
