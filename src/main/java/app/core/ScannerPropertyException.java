package app.core;

/**
 * The scanner service did not take a property as it was set.
 */
public class ScannerPropertyException extends Exception {
	public ScannerPropertyException(String message) {
		super(message);
	}
}
