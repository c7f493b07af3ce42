package app.core;

/**
 * A message that the outbound store refuses to take.
 */
public class StoreException extends Exception {
    public StoreException(String message) {
        super(message);
    }
}
