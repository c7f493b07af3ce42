package app.core;

import android.content.Context;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the camera barcode scanner that BaseScanService starts on devices scanning with
 * their camera. Reading barcodes from camera frames is a device engine that this build does not
 * hold: start() opens no camera and decodes nothing, so no ScanEvent comes from it. release()
 * tells the service that the scanner is gone, as the real one does.
 */
public class ScanNotifier {
    private static final Logger log = LoggerFactory.getLogger(ScanNotifier.class);

    private Listener service;

    public ScanNotifier(Context context, boolean overlay) {
    }

    public void setService(Listener service) {
        this.service = service;
    }

    public void start() {
        log.warn("No camera barcode decoder in this build; camera scanning is off.");
    }

    public void release() {
        if (service != null) {
            service.onScannerReleased();
        }
    }

    public interface Listener {
        void onScannerReleased();
    }
}
