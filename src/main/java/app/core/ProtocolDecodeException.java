package app.core;

/**
 * Binary push data that does not follow the message protocol.
 */
public class ProtocolDecodeException extends Exception {
    public ProtocolDecodeException(String message, Throwable cause) {
        super(message, cause);
    }
}
