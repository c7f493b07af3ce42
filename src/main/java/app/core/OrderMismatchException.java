/*
 * Unchecked exception raised when an order for a barcode exists outside the current ids.
 */
package app.core;

public class OrderMismatchException extends RuntimeException {
    public OrderMismatchException(String message) {
        super(message);
    }
}
