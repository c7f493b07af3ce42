/*
 * DataWedge scanner that also reports a camera whenever scanMode is non-zero.
 */
package app.core;

public class DataWedgeAltScanner extends DataWedgeScanner {
	@Override
	protected boolean isCameraAvailable() {
		return scanMode != 0;
	}
}
