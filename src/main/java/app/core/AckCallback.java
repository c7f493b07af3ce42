package app.core;

/**
 * The sending side of the outbound queue: acknowledge queues a stored message for sending, onAck
 * takes the server's acknowledgement of a sent one.
 */
public interface AckCallback {

    void acknowledge(Long id);

    void onAck(String ack) throws InvalidAckException;

    void reset();
}
