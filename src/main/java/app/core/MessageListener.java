package app.core;

/**
 * Callback through which PushCommunication hands on each decoded Message2.
 */
public interface MessageListener {
    void onMessage(Message2 message);
}
