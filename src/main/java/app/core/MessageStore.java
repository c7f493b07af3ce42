package app.core;

/**
 * The store behind ChannelAdapter; close detaches it from the connection.
 */
public interface MessageStore extends MessageWriter {

    void close();
}
