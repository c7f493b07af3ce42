/*
 * Turns each DataWedge result broadcast into a ScanEvent for its owning DataWedgeScanner, mapping
 * the label type through owner.toBarcodeType.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DataWedgeReceiver extends BroadcastReceiver {
	final DataWedgeScanner owner;

	DataWedgeReceiver(DataWedgeScanner owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		owner.log.debug("Got return scan result message");
		String scanData = intent.getStringExtra("com.motorolasolutions.emdk.datawedge.data_string");

		String labelType = "";

		// With no scan data the label type stays empty, so an event is still posted, carrying null
		// or empty data and UNKNOWN.
		if (scanData != null && scanData.length() > 0) {
			labelType = intent.getStringExtra("com.motorolasolutions.emdk.datawedge.label_type");
			// the label type is reported with an 11-character prefix
			labelType = (labelType == null || labelType.length() <= 0) ? "Unknown" : labelType.substring(11);
		}
		BarcodeSource source = owner.toBarcodeType(labelType);
		owner.postScanResult(new ScanEvent(scanData, source));
	}
}
