package app.core;

/**
 * The scanner service reports that the scanner can not be used now.
 */
public class ScannerUnavailableException extends Exception {
	public ScannerUnavailableException(String message) {
		super(message);
	}
}
