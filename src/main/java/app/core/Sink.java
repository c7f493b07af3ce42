package app.core;

import java.io.IOException;

/**
 * A received message being assembled from the chunks of one push message; flush ends it.
 */
public interface Sink extends Message2 {
    void write(byte[] buffer) throws IOException, MessageException;

    void flush() throws MessageException;
}
