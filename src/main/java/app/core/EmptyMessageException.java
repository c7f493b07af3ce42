/*
 * Store exception for an empty message; MessageSizeValidator throws it when the file length is not
 * positive.
 */
package app.core;

public class EmptyMessageException extends StoreException {
    public EmptyMessageException(String message) {
        super(message);
    }
}
