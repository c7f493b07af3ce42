package app.core;

/**
 * A push message that cannot be read: a bad prefix, a missing id or a broken header.
 */
public class MessageException extends Exception {
    public MessageException(String message) {
        super(message);
    }
}
