package app.core;

/**
 * Thrown when an order changed while it was being reloaded, so the caller has to load it again.
 */
public class OrderChangedException extends RuntimeException {

    public OrderChangedException(String message) {
        super(message);
    }
}
