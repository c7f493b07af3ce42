package app.core;

/**
 * A configuration barcode that does not follow the CCFG format.
 */
public class BarcodeFormatException extends Exception {
    public BarcodeFormatException(String message) {
        super(message);
    }
}
