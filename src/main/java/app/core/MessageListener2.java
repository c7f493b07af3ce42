package app.core;

/**
 * Receives whole messages; ConnectionHandler calls it for code 1.
 */
public interface MessageListener2 {

    /**
     * Called when new {@link Message2} object is received.
     */
    void onMessage(Message2 message);

}
