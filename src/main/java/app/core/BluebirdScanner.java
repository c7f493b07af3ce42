/*
 * Scan service that calls the ready callback as soon as a scanner is requested and always reports
 * a camera as available.
 */
package app.core;

public class BluebirdScanner extends BaseScanService {

    public BluebirdScanner() {
        super(BluebirdScanner.class.getName());
    }

    @Override
    protected void createScanner(final ScannerCallback cb) {
        cb.onReady();
    }

    @Override
    protected boolean isCameraAvailable() {
        return true;
    }
}
