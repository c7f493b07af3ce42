package app.core;

/**
 * The sending side of the outbound queue: acknowledge queues a stored message for sending.
 */
public interface AckCallback {

    void acknowledge(Long id);
}
