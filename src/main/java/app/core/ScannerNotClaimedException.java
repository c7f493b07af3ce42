package app.core;

/**
 * The scanner service refused a request because this client has not claimed the scanner.
 */
public class ScannerNotClaimedException extends Exception {
	public ScannerNotClaimedException(String message) {
		super(message);
	}
}
