/*
 * Chooses the scan service implementation for a device model by comparing the model string with
 * known constants, checked top to bottom; the first match wins.
 */
package app.core;

public class DefaultScannerFactory implements ScannerFactory {
	@Override
	public BaseScanService create(String model) {

		// Most listed Motorola models share the plain DataWedge scanner; only TC55 gets the
		// variant that reports a camera when scanMode is non-zero.
		if (DeviceModels.MOTOROLA_TC25.equals(model)
			|| DeviceModels.MOTOROLA_MC33.equals(model)
			|| DeviceModels.MOTOROLA_TC51.equals(model)
			|| DeviceModels.MOTOROLA_TC56.equals(model)
			|| DeviceModels.MOTOROLA_TC57.equals(model)
			|| DeviceModels.MOTOROLA_TC70.equals(model)
			|| DeviceModels.MOTOROLA_TC75.equals(model)
			|| DeviceModels.MOTOROLA_TC75X.equals(model)
			|| DeviceModels.MOTOROLA_TC77.equals(model)
			|| DeviceModels.MOTOROLA_TC8000.equals(model)
			|| DeviceModels.MOTOROLA_ET5X.equals(model)) {
			return new DataWedgeScanner();
		} else if (DeviceModels.MOTOROLA_TC55.equals(model)) {

			return new DataWedgeAltScanner();
		} else if (DeviceModels.HONEYWELL_D75E.equals(model)) {

			return new HoneywellAltScanner();
		} else if (DeviceModels.HONEYWELL_CT40.equals(model)
			|| DeviceModels.HONEYWELL_CT50.equals(model)
			|| DeviceModels.HONEYWELL_CT60.equals(model)
			|| DeviceModels.HONEYWELL_CN80.equals(model)
			|| DeviceModels.HONEYWELL_SCANPAL_EDA50.equals(model)
			|| DeviceModels.HONEYWELL_CK65.equals(model)
			|| DeviceModels.HONEYWELL_CX75_BN0.equals(model)) {
			return new HoneywellScanner();
		} else if (DeviceModels.M3_SM10.equals(model)
			|| DeviceModels.M3_SM10_LTE.equals(model)
			|| DeviceModels.M3_SM15X.equals(model)
			|| DeviceModels.M3_SM15N.equals(model)
			|| DeviceModels.M3_SM15W.equals(model)
			|| DeviceModels.M3_UL20F.equals(model)
			|| DeviceModels.M3_UL20W.equals(model)
			|| DeviceModels.M3_UL20X.equals(model)) {
			return new M3Scanner();
		} else if (DeviceModels.BLUEBIRD_EF400.equals(model)
			|| DeviceModels.BLUEBIRD_EF500.equals(model)) {
			return new BluebirdScanner2();
		} else {
			// Unlisted models yield null, so callers must be ready to have no hardware scanner at
			// all.
			return null;
		}
	}
}
