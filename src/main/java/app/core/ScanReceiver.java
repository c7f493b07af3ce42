/*
 * Broadcast receiver for the Bluebird scanner's callback intents. It keeps BluebirdScanner2's
 * status label, open handle and scan count up to date and forwards decoded barcodes. The intent
 * action picks the branch. Status callbacks map an index to a name. Failure and success callbacks
 * change the label by result code or sequence number. Parameter callbacks are only logged.
 * Decoding callbacks post a ScanEvent through postScanResult. A missing extra reads as 0, except
 * the parameter id, which reads as -1.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ScanReceiver extends BroadcastReceiver {
    final BluebirdScanner2 owner;

    ScanReceiver(BluebirdScanner2 bluebirdScanner) {
        this.owner = bluebirdScanner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Handle and sequence number are read up front for every action, even though only some
        // branches use them.
        int handle = intent.getIntExtra("EXTRA_HANDLE", 0);
        int seq = intent.getIntExtra("EXTRA_INT_DATA3", 0);
        switch (action) {
            case "kr.co.bluebird.android.action.BARCODE_CALLBACK_GET_STATUS":
                int mode = intent.getIntExtra("EXTRA_INT_DATA2", 0);
                // The bounds check stops an unknown or negative index from throwing, and the label
                // then keeps its previous value. With three names, index 2 picks statusNames[2],
                // while index 3 or -1 is ignored.
                if (mode >= 0 && mode < this.owner.statusNames.length) {
                    this.owner.deviceLabel = this.owner.statusNames[mode];
                }
                this.owner.log.debug("Current Status : " + this.owner.deviceLabel + " / id : " + mode);
                this.owner.log.debug("Status : " + this.owner.deviceLabel);
                break;
            case "kr.co.bluebird.android.bbapi.action.BARCODE_CALLBACK_REQUEST_FAILED":
                int result;
                // Failure codes map to log texts: -6 decode timeout, -2 not supported, -7 use
                // timeout, -8 already opened; any other code logs its raw value. Only -7 changes
                // the label, to STATUS_CLOSE.
                if ((result = intent.getIntExtra("EXTRA_INT_DATA2", 0)) == -6) {
                    this.owner.log.error("Failed result : Decode Timeout / seq : " + seq);
                } else if (result == -2) {
                    this.owner.log.error("Failed result : Not Supoorted / seq : " + seq);
                } else if (result == -7) {
                    this.owner.deviceLabel = "STATUS_CLOSE";
                    this.owner.log.error("Failed result : Use Timeout / seq : " + seq);
                } else if (result == -8) {
                    this.owner.log.error("Failed result : Already opened / seq : " + seq);
                } else {
                    this.owner.log.error("Failed result : " + result + " / seq : " + seq);
                }
                this.owner.log.debug("Status : " + this.owner.deviceLabel);
                break;
            case "kr.co.bluebird.android.bbapi.action.BARCODE_CALLBACK_REQUEST_SUCCESS":
                this.owner.log.debug("Success : " + seq);
                // seq selects the label change. 100 also stores the handle that later decoding
                // callbacks are matched against and sets STATUS_OPEN; 200 and 300 set
                // STATUS_CLOSE; 400 sets STATUS_TRIGGER_ON. Any other value leaves the label
                // unchanged.
                if (seq == 100) {
                    this.owner.handle = intent.getIntExtra("EXTRA_HANDLE", 0);
                    this.owner.deviceLabel = "STATUS_OPEN";
                } else if (seq == 200) {
                    this.owner.deviceLabel = "STATUS_CLOSE";
                } else if (seq == 300) {
                    this.owner.deviceLabel = "STATUS_CLOSE";
                } else if (seq == 400) {
                    this.owner.deviceLabel = "STATUS_TRIGGER_ON";
                }
                this.owner.log.debug("Status : " + this.owner.deviceLabel);
                break;
            case "kr.co.bluebird.android.bbapi.action.BARCODE_CALLBACK_PARAMETER":
                // The -1 default shows up in the log when the parameter id is missing.
                int parameter = intent.getIntExtra("EXTRA_INT_DATA2", -1);
                String value = intent.getStringExtra("EXTRA_STR_DATA1");
                this.owner.log.info("Get parameter result, parameter : " + parameter + " / value : " + value);
                break;
            case "kr.co.bluebird.android.bbapi.action.BARCODE_CALLBACK_DECODING_DATA":

                // -1 means no handle has been opened yet
                if ((handle == owner.handle) || (this.owner.handle == -1)) {
                    // A decoding callback is processed when its handle equals the stored one, or
                    // while none is stored. With a stored handle of 5, a callback carrying 7 is
                    // dropped.
                    byte[] data = intent.getByteArrayExtra("EXTRA_BARCODE_DECODING_DATA");
                    int type = intent.getIntExtra("EXTRA_INT_DATA2", 0);
                    String message = "[BarcodeDecodingData handle : " + handle + " / count : " + this.owner.scanCount + " / seq : " + seq + "]";
                    if (data != null) {
                        // The bytes are turned into text with the platform default charset, and
                        // the same text is posted with source UNKNOWN. With null data only the log
                        // line is written.
                        message = message + " [Data] : " + new String(data) + " [Symbology] : " + type;
                        owner.postScanResult(new ScanEvent(new String(data), BarcodeSource.UNKNOWN));

                    }
                    this.owner.log.debug(message);
                    // Every accepted callback raises the count, including callbacks without data,
                    // so it counts callbacks, not barcodes.
                    this.owner.scanCount += 1;
                }
            default:
                break;
        }
    }
}
