package app.core;

/**
 * An acknowledgement whose id is not a number or not the one expected next.
 */
public class InvalidAckException extends Exception {
    public InvalidAckException(String message) {
        super(message);
    }
}
