package app.core;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;

/**
 * Sets up barcode scanning for this device: the built-in scanner that the factory knows for the
 * model, or, on a model without one, ScanService, which keeps a paired Bluetooth scanner connected.
 */
public enum ScannerManager {
    Instance;

    private BaseScanService scanner;

    public void init(Context context, ScannerFactory factory) {
        scanner = factory.create(DeviceInfo2.getModel());
        if (scanner != null) {
            scanner.initialize(context);
        } else {
            ContextCompat.startForegroundService(context, new Intent(context, ScanService.class));
        }
    }
}
