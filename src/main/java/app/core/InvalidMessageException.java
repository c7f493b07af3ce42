package app.core;

/**
 * A data message whose id or header fields are malformed, or whose body is too large.
 */
public class InvalidMessageException extends MessageException {
    public InvalidMessageException(String message) {
        super(message);
    }
}
