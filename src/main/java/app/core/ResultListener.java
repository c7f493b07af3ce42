/*
 * Receives a dialog's integer result code and a Bundle of data, such as the barcode that
 * HostResultListener reads.
 */
package app.core;

import android.os.Bundle;

public interface ResultListener {
    void onResult(int result, Bundle extra);
}
