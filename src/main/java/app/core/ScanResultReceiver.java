/*
 * Broadcast receiver that turns a scan result intent into a ScanEvent posted through its
 * BaseScanService.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ScanResultReceiver extends BroadcastReceiver {
    ScanResultReceiver(BaseScanService baseScanService) {
        this.owner = baseScanService;
    }

    final BaseScanService owner;

    public void onReceive(Context context, Intent intent) {

        owner.log.debug("Got return scan result message");

        // A missing extra gives null, which is still posted as the barcode text.
        String result = intent.getStringExtra("kam.android.rio.services.barcode.base.data_string");
        owner.postScanResult(new ScanEvent(result, BarcodeSource.UNKNOWN));

    }
}
