/*
 * Dialog result listener that turns result code 0 into a sticky manual ScanEvent on the default
 * EventBus.
 */
package app.core;

import de.greenrobot.event.EventBus;
import android.os.Bundle;

class HostResultListener implements ResultListener {
    final BaseActivity2 host;

    HostResultListener(BaseActivity2 host) {
        this.host = host;
    }

    @Override
    public void onResult(int result, Bundle dialogData) {
        switch (result) {
            // Only code 0 is handled. The Bundle's barcode string is posted sticky, so subscribers
            // that register later still receive the latest event; every other code is ignored.
            case 0:
                String barcode = dialogData.getString("barcode");
                ScanEvent event = new ScanEvent(barcode, BarcodeSource.MANUAL);
                EventBus.getDefault().postSticky(event);
                break;

            default:
                break;
        }
    }

}
