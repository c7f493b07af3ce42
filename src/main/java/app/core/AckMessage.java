/*
 * Collects the raw bytes of an acknowledgement and, on flush, unescapes everything after the
 * one-character prefix into the message id. MessageAssembler picks this sink for data starting
 * with 'A', and its code 0 makes ConnectionHandler pass the id to the text listener.
 */
package app.core;

import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AckMessage implements Sink {
    private static final Logger logger =
            LoggerFactory.getLogger(AckMessage.class.getName());

    private String id;
    private String data = "";

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public HashMap<String, String> getParams() {
        return null;
    }

    @Override
    public int getCode() {
        return 0;
    }

    @Override
    public void write(byte[] buffer) {
        // Each call replaces the buffered text rather than appending, and each byte becomes one
        // char, so only the last chunk written is kept.
        StringBuilder sb = new StringBuilder();
        for (byte c : buffer) {
            sb.append((char)c);
        }
        this.data = sb.toString();

        logger.debug("New message {} received.", this.data);
    }

    @Override
    public void flush() throws MessageException {
        // A single character is only the prefix, so "A" alone is rejected while "A7" yields
        // unescape("7").
        if (this.data.length() <= 1) {
            throw new MessageException("Invalid ack message received, message id not set.");
        }
        this.id = EscapeCodec.unescape(this.data.substring(1));
        this.data = "";
    }

    @Override
    public String toString() {
        return String.format(
                "%s",
                FormatUtils.format("<ack_id:%s>",
                        id == null? "" : id));
    }

}
