/*
 * Unchecked exception raised when no order at all matches a scanned barcode.
 */
package app.core;

public class BarcodeNotFoundException extends RuntimeException {
    public BarcodeNotFoundException(String message) {
        super(message);
    }
}
