package app.core;

/**
 * Symbology of a scanned barcode as the scanners report it; MANUAL marks a barcode that was typed
 * in or taken from a link rather than scanned.
 */
public enum BarcodeSource {
    UNKNOWN,
    MANUAL,
    CODE_39,
    CODE_93,
    CODE_128,
    EAN_8,
    EAN_13,
    EAN_128,
    I2OF5,
    CODABAR,
    AZTEC,
    DATA_MATRIX,
    PDF_417,
    QR_CODE
}
