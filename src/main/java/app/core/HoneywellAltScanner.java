/*
 * Honeywell scanner that reports a camera whenever scanMode is non-zero.
 */
package app.core;

public class HoneywellAltScanner extends HoneywellScanner {
	@Override
	protected boolean isCameraAvailable() {
		return scanMode != 0;
	}
}
