package app.core;

/**
 * Sends payloads and exposes the session's registry and sink.
 */
public interface PushChannel {

    void sendMessage(PayloadSource message);

    HandlerRegistry getOutboundQueue();

    MessageWriter getInboundQueue();
}
